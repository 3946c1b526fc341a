/*
 * Registers IndexHeatViewModel with Hilt's view model lookup: KeyModule lists the class in the key
 * set, and BindsModule maps the same lazy class key to the view model bound as a ViewModel.
 */
package com.obvolia.gaokao.main.home.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IndexHeatViewModel_HiltModules {
  private IndexHeatViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(IndexHeatViewModel.class)
    public static boolean provide() {
      // Fixed value; the key is what records the class.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(IndexHeatViewModel.class)
    public abstract ViewModel binds(IndexHeatViewModel vm);
  }
}
