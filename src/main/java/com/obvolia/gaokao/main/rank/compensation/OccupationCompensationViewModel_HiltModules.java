/*
 * Registers OccupationCompensationViewModel with Hilt's view model maps. BindsModule binds the
 * injected instance as a ViewModel into HiltViewModelMap under a class key held as a name string.
 * KeyModule enters that same key in the key set, with the constant true as its value.
 */
package com.obvolia.gaokao.main.rank.compensation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OccupationCompensationViewModel_HiltModules {
  private OccupationCompensationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OccupationCompensationViewModel.class)
    public abstract ViewModel binds(OccupationCompensationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OccupationCompensationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
