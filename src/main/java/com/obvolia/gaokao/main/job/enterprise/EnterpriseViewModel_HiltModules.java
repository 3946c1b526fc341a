/*
 * Registers EnterpriseViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts the ViewModel into a map keyed by its class, and KeyModule adds the same class
 * key to a key set that marks the class as injectable.
 */
package com.obvolia.gaokao.main.job.enterprise;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EnterpriseViewModel_HiltModules {
  private EnterpriseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This has no method body: Binds exposes the concrete ViewModel as the ViewModel supertype,
     * and the lazy key uses the class name string rather than a Class object.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EnterpriseViewModel.class)
    public abstract ViewModel binds(EnterpriseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EnterpriseViewModel.class)
    public static boolean provide() {
      // The value is a constant true, so only the key's presence in the set carries meaning.
      return true;
    }
  }
}
