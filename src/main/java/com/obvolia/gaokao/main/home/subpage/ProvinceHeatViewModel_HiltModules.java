/*
 * Registers ProvinceHeatViewModel with Hilt's view model lookup. KeyModule adds the class to the
 * key set, and BindsModule maps the same lazy class key to the view model as a ViewModel; the two
 * must name the same class for the lookup to find it.
 */
package com.obvolia.gaokao.main.home.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProvinceHeatViewModel_HiltModules {
  private ProvinceHeatViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProvinceHeatViewModel.class)
    public static boolean provide() {
      // Constant true; the entry is there for its key.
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
    @LazyClassKey(ProvinceHeatViewModel.class)
    public abstract ViewModel binds(ProvinceHeatViewModel vm);
  }
}
