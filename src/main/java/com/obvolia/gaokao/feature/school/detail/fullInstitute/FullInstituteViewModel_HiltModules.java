/*
 * Registers FullInstituteViewModel with Hilt's view model lookup through two Dagger modules, both
 * keyed lazily by the class. BindsModule puts the instance binding into the HiltViewModelMap map,
 * and KeyModule puts a marker into its key set.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FullInstituteViewModel_HiltModules {
  private FullInstituteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FullInstituteViewModel.class)
    public abstract ViewModel binds(FullInstituteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FullInstituteViewModel.class)
    public static boolean provide() {
      // The constant true only marks that this class's key is present in the set.
      return true;
    }
  }
}
