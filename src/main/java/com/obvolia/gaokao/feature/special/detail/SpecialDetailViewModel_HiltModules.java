/*
 * Registers SpecialDetailViewModel with Hilt through a lazy class key: KeyModule contributes the
 * key to the view-model key set, and BindsModule maps that key to the view model exposed as a
 * ViewModel.
 */
package com.obvolia.gaokao.feature.special.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpecialDetailViewModel_HiltModules {
  private SpecialDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SpecialDetailViewModel.class)
    public static boolean provide() {
      // The value is the constant true; the key set reads only the key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SpecialDetailViewModel.class)
    public abstract ViewModel binds(SpecialDetailViewModel specialDetailViewModel);
  }
}
