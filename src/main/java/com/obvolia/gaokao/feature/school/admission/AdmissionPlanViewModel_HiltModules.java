/*
 * Registers AdmissionPlanViewModel with Hilt through two Dagger modules that share a lazy class
 * key. KeyModule contributes the class to the key set. BindsModule binds the concrete instance
 * into the ViewModel map under that same key.
 */
package com.obvolia.gaokao.feature.school.admission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdmissionPlanViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the class exists only to hold the nested
   * modules.
   */
  private AdmissionPlanViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AdmissionPlanViewModel.class)
    public static boolean provide() {
      // A constant true, so the map entry serves only as a marker that the key exists.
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
    @LazyClassKey(AdmissionPlanViewModel.class)
    public abstract ViewModel binds(AdmissionPlanViewModel vm);
  }
}
