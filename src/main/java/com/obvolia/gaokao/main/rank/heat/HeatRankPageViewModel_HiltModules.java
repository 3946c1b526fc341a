/*
 * Registers HeatRankPageViewModel with Hilt's view model maps under a lazy class key. BindsModule
 * binds the injected instance into HiltViewModelMap as a ViewModel, and KeyModule adds the same
 * key to the key set.
 */
package com.obvolia.gaokao.main.rank.heat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HeatRankPageViewModel_HiltModules {
  private HeatRankPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HeatRankPageViewModel.class)
    public abstract ViewModel binds(HeatRankPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HeatRankPageViewModel.class)
    public static boolean provide() {
      // The constant true only marks the key as present.
      return true;
    }
  }
}
