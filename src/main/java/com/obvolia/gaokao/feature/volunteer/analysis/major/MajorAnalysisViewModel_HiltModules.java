/*
 * Registers MajorAnalysisViewModel in Hilt's view model map through two Dagger modules.
 * BindsModule binds the instance, typed as ViewModel, under its lazy class key. KeyModule adds
 * that key to the key set with the value true, and both entries must use the same key.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MajorAnalysisViewModel_HiltModules {
  private MajorAnalysisViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MajorAnalysisViewModel.class)
    public abstract ViewModel binds(MajorAnalysisViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MajorAnalysisViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
