/*
 * Registers SchoolRankPageViewModel with Hilt's view model maps under a lazy class key.
 * BindsModule puts the instance into the ViewModel map, and KeyModule adds the same key to the key
 * set with the value true.
 */
package com.obvolia.gaokao.main.rank.school;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SchoolRankPageViewModel_HiltModules {
  private SchoolRankPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This Binds method only exposes the injected view model as a ViewModel under its class key,
     * with no wrapping object.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SchoolRankPageViewModel.class)
    public abstract ViewModel binds(SchoolRankPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * For the key set, the map value is the constant true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchoolRankPageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
