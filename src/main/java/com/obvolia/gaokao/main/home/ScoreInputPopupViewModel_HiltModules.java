/*
 * Registers ScoreInputPopupViewModel with Hilt's view model lookup. KeyModule records the class in
 * the key set through a lazy class key, and BindsModule maps the same key to the view model bound
 * as a ViewModel, so both entries must name this one class.
 */
package com.obvolia.gaokao.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScoreInputPopupViewModel_HiltModules {
  private ScoreInputPopupViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ScoreInputPopupViewModel.class)
    public static boolean provide() {
      // Only the key matters; the boolean value is constant.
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
    @LazyClassKey(ScoreInputPopupViewModel.class)
    public abstract ViewModel binds(ScoreInputPopupViewModel vm);
  }
}
