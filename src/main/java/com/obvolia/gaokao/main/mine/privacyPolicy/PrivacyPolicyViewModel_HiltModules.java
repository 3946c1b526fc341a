/*
 * Adds PrivacyPolicyViewModel to Hilt's view-model registry through two modules. BindsModule binds
 * the injected instance into the view-model map under its class key. KeyModule enters the same key
 * into the key-set map with the value true.
 */
package com.obvolia.gaokao.main.mine.privacyPolicy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivacyPolicyViewModel_HiltModules {
  private PrivacyPolicyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving PrivacyPolicyViewModel changes this key, and KeyModule's matching key
     * with it.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PrivacyPolicyViewModel.class)
    public abstract ViewModel binds(PrivacyPolicyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PrivacyPolicyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
