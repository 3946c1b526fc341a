/*
 * Registers SpecialIndexDetailViewModel with Hilt's view model map in two parts. BindsModule maps
 * the class key to the view model, typed as ViewModel. KeyModule puts the same class key with the
 * value true into the key set, so Hilt can tell the view model is bindable without creating it.
 * The outer class only groups the two modules, and its private constructor blocks instantiation.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpecialIndexDetailViewModel_HiltModules {
  private SpecialIndexDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SpecialIndexDetailViewModel.class)
    public abstract ViewModel binds(SpecialIndexDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SpecialIndexDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
