/*
 * Registers MessegeListViewModel with Hilt through two Dagger modules. BindsModule puts the
 * injected view model into the Hilt view-model map as a ViewModel, keyed by its class name.
 * KeyModule adds the same class key to the key-set map, with the value true.
 */
package com.obvolia.gaokao.main.mine.messegeList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MessegeListViewModel_HiltModules {
  /**
   * A private constructor keeps this holder from being instantiated; it only groups the two
   * modules.
   */
  private MessegeListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MessegeListViewModel.class)
    public abstract ViewModel binds(MessegeListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MessegeListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
