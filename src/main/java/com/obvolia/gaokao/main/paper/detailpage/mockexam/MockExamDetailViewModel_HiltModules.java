/*
 * Registers MockExamDetailViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the instance to the HiltViewModelMap under its class key. KeyModule adds the
 * same class key to the key set with the value true. Both modules use the same LazyClassKey, so
 * the map entry and the key set entry stay matched.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MockExamDetailViewModel_HiltModules {
  private MockExamDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MockExamDetailViewModel.class)
    public abstract ViewModel binds(MockExamDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MockExamDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
