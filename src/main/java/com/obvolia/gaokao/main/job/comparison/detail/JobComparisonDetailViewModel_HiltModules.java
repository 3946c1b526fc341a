/*
 * Registers JobComparisonDetailViewModel with Hilt's view-model lookup using two class-keyed map
 * bindings. BindsModule binds the injected instance under that key as a ViewModel. KeyModule adds
 * the same key to the key set with the constant value true.
 */
package com.obvolia.gaokao.main.job.comparison.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobComparisonDetailViewModel_HiltModules {
  private JobComparisonDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(JobComparisonDetailViewModel.class)
    public abstract ViewModel binds(JobComparisonDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(JobComparisonDetailViewModel.class)
    public static boolean provide() {
      // Always true; the map key carries the meaning and the value does not.
      return true;
    }
  }
}
