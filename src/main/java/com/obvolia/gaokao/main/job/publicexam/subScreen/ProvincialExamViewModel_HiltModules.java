/*
 * Registers ProvincialExamViewModel with Hilt's ViewModel support. BindsModule contributes the
 * ViewModel to a map keyed by class name, and KeyModule contributes a true flag under the same key
 * to a key set that marks the class as injectable.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProvincialExamViewModel_HiltModules {
  private ProvincialExamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds is abstract and has no body; it exposes ProvincialExamViewModel as ViewModel under a
     * lazy class key built from the class name.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ProvincialExamViewModel.class)
    public abstract ViewModel binds(ProvincialExamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProvincialExamViewModel.class)
    public static boolean provide() {
      // Always returns true; only the key's presence in the key set is used.
      return true;
    }
  }
}
