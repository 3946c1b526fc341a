/*
 * Registers MockExamMonthlyViewModel with Hilt's view model maps under a lazily resolved class
 * key. BindsModule puts the injected instance into HiltViewModelMap as a ViewModel. KeyModule adds
 * the same key to the key set, so the class is listed there as a Hilt view model.
 */
package com.obvolia.gaokao.main.paper.mockexam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MockExamMonthlyViewModel_HiltModules {
  private MockExamMonthlyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MockExamMonthlyViewModel.class)
    public abstract ViewModel binds(MockExamMonthlyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MockExamMonthlyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
