/*
 * Registers ExportVolunteerViewModel with Hilt's view model lookup through two Dagger modules that
 * share one lazily resolved class key. BindsModule maps that key to the view model, bound as a
 * ViewModel; KeyModule adds the same key to the key set with the constant true.
 */
package com.obvolia.gaokao.feature.volunteer.my.export;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExportVolunteerViewModel_HiltModules {
  private ExportVolunteerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ExportVolunteerViewModel.class)
    public abstract ViewModel binds(ExportVolunteerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ExportVolunteerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
