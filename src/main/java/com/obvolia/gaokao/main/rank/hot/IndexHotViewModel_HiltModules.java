/*
 * Registers IndexHotViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance into a map as a plain ViewModel. KeyModule adds the same class
 * key, with the value true, to the key set that @HiltViewModelMap.KeySet marks.
 */
package com.obvolia.gaokao.main.rank.hot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IndexHotViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never instantiated and serves only to hold
   * the two modules.
   */
  private IndexHotViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(IndexHotViewModel.class)
    public abstract ViewModel binds(IndexHotViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(IndexHotViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
