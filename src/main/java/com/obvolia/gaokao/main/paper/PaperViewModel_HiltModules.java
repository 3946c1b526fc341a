/*
 * Registers PaperViewModel with Hilt in two modules. One binds the view model into the ViewModel
 * map, and the other marks its class key in the key set.
 */
package com.obvolia.gaokao.main.paper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaperViewModel_HiltModules {
  private PaperViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The concrete view model is bound as a ViewModel under its own class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PaperViewModel.class)
    public abstract ViewModel binds(PaperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is a fixed placeholder value; the class key carries the registration.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PaperViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
