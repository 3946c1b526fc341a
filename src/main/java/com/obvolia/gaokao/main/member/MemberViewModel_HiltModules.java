/*
 * Registers MemberViewModel with Hilt through two Dagger modules keyed by the same lazy class key.
 * KeyModule places true in the @HiltViewModelMap.KeySet map. BindsModule maps that key to the
 * injected MemberViewModel, upcast to ViewModel, in the @HiltViewModelMap map.
 */
package com.obvolia.gaokao.main.member;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MemberViewModel_HiltModules {
  private MemberViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MemberViewModel.class)
    public static boolean provide() {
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
    @LazyClassKey(MemberViewModel.class)
    public abstract ViewModel binds(MemberViewModel vm);
  }
}
