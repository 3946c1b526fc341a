/*
 * Registers JobViewModel under its class key twice, as a ViewModel map binding and as a true
 * marker in the key set.
 */
package com.obvolia.gaokao.main.job;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobViewModel_HiltModules {
  private JobViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected JobViewModel as its ViewModel supertype.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(JobViewModel.class)
    public abstract ViewModel binds(JobViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(JobViewModel.class)
    public static boolean provide() {
      // The value carries nothing, and the presence of the key is what counts.
      return true;
    }
  }
}
