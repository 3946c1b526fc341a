/*
 * Adds RankViewModel to Hilt's view model maps under a lazy class key. BindsModule binds the
 * injected instance as a ViewModel into HiltViewModelMap, and KeyModule puts the same key into the
 * key set.
 */
package com.obvolia.gaokao.main.rank;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RankViewModel_HiltModules {
  private RankViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RankViewModel.class)
    public abstract ViewModel binds(RankViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RankViewModel.class)
    public static boolean provide() {
      // Only the presence of the key counts, and the value here is always true.
      return true;
    }
  }
}
