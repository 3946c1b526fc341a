/*
 * Registers SchoolFilterViewModel in Hilt's view model maps, keyed lazily by its class. KeyModule
 * puts the class into the key set, and BindsModule maps the same key to the injected instance,
 * typed as ViewModel.
 */
package com.obvolia.gaokao.feature.school.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SchoolFilterViewModel_HiltModules {
  private SchoolFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchoolFilterViewModel.class)
    public static boolean provide() {
      // Only the key counts in this entry; the value is always true.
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
    @LazyClassKey(SchoolFilterViewModel.class)
    public abstract ViewModel binds(SchoolFilterViewModel vm);
  }
}
