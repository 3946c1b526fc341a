/*
 * Enters SpecialIndexViewModel into Hilt's view model map. BindsModule binds the class key to the
 * instance as a ViewModel. KeyModule adds the same class key with true to the key set, so Hilt can
 * list the view model without building it. The private constructor keeps the grouping class from
 * being instantiated.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpecialIndexViewModel_HiltModules {
  private SpecialIndexViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SpecialIndexViewModel.class)
    public abstract ViewModel binds(SpecialIndexViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SpecialIndexViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
