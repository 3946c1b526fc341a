/*
 * Registers ProvinceLineViewModel with Hilt's view model maps. BindsModule maps the class key to
 * the injected instance. KeyModule adds the same class key to the key set with the value true.
 */
package com.obvolia.gaokao.feature.score.line;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProvinceLineViewModel_HiltModules {
  private ProvinceLineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ProvinceLineViewModel.class)
    public abstract ViewModel binds(ProvinceLineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProvinceLineViewModel.class)
    public static boolean provide() {
      // Always true, so the entry only marks the key as present.
      return true;
    }
  }
}
