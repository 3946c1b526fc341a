/*
 * Registers VipPayViewModel with Hilt through two Dagger modules. BindsModule puts the class into
 * the ViewModel map, and KeyModule adds its class key to the key set.
 */
package com.obvolia.gaokao.main.member.pay;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VipPayViewModel_HiltModules {
  private VipPayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected VipPayViewModel as a plain ViewModel, keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(VipPayViewModel.class)
    public abstract ViewModel binds(VipPayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(VipPayViewModel.class)
    public static boolean provide() {
      // Only the key counts here, so the value is a constant true.
      return true;
    }
  }
}
