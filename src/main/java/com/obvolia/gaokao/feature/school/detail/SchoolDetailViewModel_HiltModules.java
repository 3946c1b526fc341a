/*
 * Adds SchoolDetailViewModel to Hilt's view-model maps through two Dagger modules keyed lazily by
 * the class. KeyModule places the class in the key set. BindsModule maps that same key to the
 * instance, typed as ViewModel.
 */
package com.obvolia.gaokao.feature.school.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SchoolDetailViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the class only groups the two nested modules.
   */
  private SchoolDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchoolDetailViewModel.class)
    public static boolean provide() {
      // A constant true, so the entry only signals that the class key is present.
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
    @LazyClassKey(SchoolDetailViewModel.class)
    public abstract ViewModel binds(SchoolDetailViewModel vm);
  }
}
