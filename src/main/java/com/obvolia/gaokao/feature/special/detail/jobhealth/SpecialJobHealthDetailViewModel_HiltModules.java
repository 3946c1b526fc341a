/*
 * Registers SpecialJobHealthDetailViewModel with Hilt under its lazy class key: KeyModule adds the
 * key to the view-model key set, and BindsModule ties that same key to the view model, typed as a
 * ViewModel.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpecialJobHealthDetailViewModel_HiltModules {
  private SpecialJobHealthDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SpecialJobHealthDetailViewModel.class)
    public static boolean provide() {
      // Only the key counts here; the value is always true.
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
    @LazyClassKey(SpecialJobHealthDetailViewModel.class)
    public abstract ViewModel binds(SpecialJobHealthDetailViewModel specialJobHealthDetailViewModel);
  }
}
