/*
 * Registers MyMaterialsViewModel for Hilt view model lookup. KeyModule contributes a true marker
 * under the class-name key in the HiltViewModelMap key set. BindsModule maps that same key to the
 * view model as a ViewModel. The two keys must agree for the view model to be found.
 */
package com.obvolia.gaokao.feature.materials;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyMaterialsViewModel_HiltModules {
  private MyMaterialsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MyMaterialsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Being abstract, the binding needs no module instance.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MyMaterialsViewModel.class)
    public abstract ViewModel binds(MyMaterialsViewModel vm);
  }
}
