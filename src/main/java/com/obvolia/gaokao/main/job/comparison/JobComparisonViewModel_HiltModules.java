/*
 * Registers JobComparisonViewModel with Hilt's view-model lookup through two Dagger map bindings,
 * both keyed by the class. BindsModule maps that key to the injected instance, typed as ViewModel.
 * KeyModule adds the same key to the key set with the value true.
 */
package com.obvolia.gaokao.main.job.comparison;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobComparisonViewModel_HiltModules {
  private JobComparisonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(JobComparisonViewModel.class)
    public abstract ViewModel binds(JobComparisonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(JobComparisonViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry only marks the class key as present in the key set.
      return true;
    }
  }
}
