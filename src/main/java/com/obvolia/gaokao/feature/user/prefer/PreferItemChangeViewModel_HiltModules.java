/*
 * Registers PreferItemChangeViewModel with Hilt via two Dagger modules keyed by its class. One
 * binds the view model into the ViewModel map; the other adds the class to the key set.
 */
package com.obvolia.gaokao.feature.user.prefer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PreferItemChangeViewModel_HiltModules {
  private PreferItemChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as ViewModel under its class key, so a lookup by class finds
     * it.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PreferItemChangeViewModel.class)
    public abstract ViewModel binds(PreferItemChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PreferItemChangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
