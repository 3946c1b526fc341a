/*
 * Registers SchoolIndexViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule binds the instance into a map as a ViewModel, keyed by its class. KeyModule adds
 * that same class key, with the value true, to the set marked by @HiltViewModelMap.KeySet.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SchoolIndexViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never instantiated and only groups the two
   * modules.
   */
  private SchoolIndexViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SchoolIndexViewModel.class)
    public abstract ViewModel binds(SchoolIndexViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchoolIndexViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
