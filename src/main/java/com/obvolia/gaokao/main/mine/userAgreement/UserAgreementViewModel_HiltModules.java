/*
 * Registers UserAgreementViewModel with Hilt's view model lookup in two parts. One module binds
 * the class into the map of ViewModel instances, and the other adds the same class key to the key
 * set.
 */
package com.obvolia.gaokao.main.mine.userAgreement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserAgreementViewModel_HiltModules {
  private UserAgreementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The view model itself is the bound ViewModel, keyed by its class, so Hilt can build it on
     * request.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(UserAgreementViewModel.class)
    public abstract ViewModel binds(UserAgreementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The entry's key records the view model; its value is always the constant true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(UserAgreementViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
