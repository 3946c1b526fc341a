/*
 * Makes MessegeDetailViewModel visible to Hilt's view-model lookup. BindsModule maps its class key
 * to the injected instance, typed as ViewModel. KeyModule records the same key in the key set with
 * a true value, so both maps must use the same class.
 */
package com.obvolia.gaokao.main.mine.messegeList.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MessegeDetailViewModel_HiltModules {
  private MessegeDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MessegeDetailViewModel.class)
    public abstract ViewModel binds(MessegeDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MessegeDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
