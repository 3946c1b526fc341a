/*
 * Registers SpecialFindViewModel with Hilt by its lazy class key: KeyModule puts the key into the
 * view-model key set, and BindsModule binds the same key to the view model typed as ViewModel.
 */
package com.obvolia.gaokao.feature.special;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpecialFindViewModel_HiltModules {
  private SpecialFindViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SpecialFindViewModel.class)
    public static boolean provide() {
      // The value is fixed at true; only the key's presence counts.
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
    @LazyClassKey(SpecialFindViewModel.class)
    public abstract ViewModel binds(SpecialFindViewModel specialFindViewModel);
  }
}
