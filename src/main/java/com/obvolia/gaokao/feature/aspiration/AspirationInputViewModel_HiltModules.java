/*
 * Hilt modules that register AspirationInputViewModel under the same LazyClassKey. BindsModule
 * puts the view model into Hilt's ViewModel map, and KeyModule adds its class key to the matching
 * key set.
 */
package com.obvolia.gaokao.feature.aspiration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AspirationInputViewModel_HiltModules {
  private AspirationInputViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel entry keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AspirationInputViewModel.class)
    public abstract ViewModel binds(AspirationInputViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's class key to Hilt's key set. The value returned is true on every call.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AspirationInputViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
