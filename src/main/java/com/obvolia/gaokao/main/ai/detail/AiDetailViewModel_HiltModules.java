/*
 * Registers AiDetailViewModel with Hilt's view model lookup through two Dagger modules keyed by
 * the class. One module binds the injected instance into the view model map, and the other adds
 * the same key to a key set.
 */
package com.obvolia.gaokao.main.ai.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiDetailViewModel_HiltModules {
  private AiDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AiDetailViewModel.class)
    public abstract ViewModel binds(AiDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks the key as present in the set.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AiDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
