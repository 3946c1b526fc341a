/*
 * Registers SchoolRankListViewModel with Hilt's view model maps through two Dagger modules.
 * BindsModule puts the instance into the map keyed by its class. KeyModule adds the same class key
 * to the key set with the value true.
 */
package com.obvolia.gaokao.feature.school.rank;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SchoolRankListViewModel_HiltModules {
  private SchoolRankListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SchoolRankListViewModel.class)
    public abstract ViewModel binds(SchoolRankListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchoolRankListViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry only marks the key as present.
      return true;
    }
  }
}
