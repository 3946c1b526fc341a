/*
 * Registers RankingListViewModel in two maps keyed by its class: BindsModule binds it as a
 * ViewModel, and KeyModule adds a marker entry to the key set.
 */
package com.obvolia.gaokao.main.home.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RankingListViewModel_HiltModules {
  private RankingListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected instance under the ViewModel type without a separate provider method.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RankingListViewModel.class)
    public abstract ViewModel binds(RankingListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RankingListViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry itself is what marks the class.
      return true;
    }
  }
}
