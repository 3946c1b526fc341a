/*
 * Registers HotNewsViewModel with Hilt's view model lookup. KeyModule places the class in the key
 * set, and BindsModule maps the same lazy class key to the view model bound as a ViewModel.
 */
package com.obvolia.gaokao.main.home.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HotNewsViewModel_HiltModules {
  private HotNewsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HotNewsViewModel.class)
    public static boolean provide() {
      // Always true; only the presence of the key is used.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HotNewsViewModel.class)
    public abstract ViewModel binds(HotNewsViewModel vm);
  }
}
