/*
 * Registers EnterpriseDetailViewModel with Hilt's ViewModel support. BindsModule contributes the
 * ViewModel to a map keyed by its class name, and KeyModule contributes a true flag under the same
 * key to a key set that marks the class as injectable.
 */
package com.obvolia.gaokao.main.job.enterprise.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EnterpriseDetailViewModel_HiltModules {
  private EnterpriseDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding that exposes EnterpriseDetailViewModel as ViewModel. The lazy class key
     * stores the class by name instead of by Class object.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EnterpriseDetailViewModel.class)
    public abstract ViewModel binds(EnterpriseDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EnterpriseDetailViewModel.class)
    public static boolean provide() {
      // Always true; the entry exists only so that its key appears in the key set.
      return true;
    }
  }
}
