/*
 * Registers PreferChangeViewModel with Hilt through two class-keyed Dagger modules. BindsModule
 * maps the class to the view model, and KeyModule marks the class in the key set.
 */
package com.obvolia.gaokao.feature.user.prefer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PreferChangeViewModel_HiltModules {
  private PreferChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PreferChangeViewModel.class)
    public abstract ViewModel binds(PreferChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only fills the map value; the class key is what records the entry.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PreferChangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
