/*
 * Registers SameScoreDirectionViewModel with Hilt through two Dagger modules. BindsModule binds
 * the instance into the view model map under its class key. KeyModule puts that same key into the
 * key set with the value true.
 */
package com.obvolia.gaokao.feature.score;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SameScoreDirectionViewModel_HiltModules {
  private SameScoreDirectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SameScoreDirectionViewModel.class)
    public abstract ViewModel binds(SameScoreDirectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SameScoreDirectionViewModel.class)
    public static boolean provide() {
      // Returns the constant true; the entry exists only to record the key.
      return true;
    }
  }
}
