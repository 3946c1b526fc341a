/*
 * Registers FillableMajorViewModel with Hilt's ViewModel map in two parts. BindsModule maps the
 * class key to the instance, typed as ViewModel. KeyModule puts the same key into the key set.
 */
package com.obvolia.gaokao.feature.volunteer.fillable;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FillableMajorViewModel_HiltModules {
  private FillableMajorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FillableMajorViewModel.class)
    public abstract ViewModel binds(FillableMajorViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FillableMajorViewModel.class)
    public static boolean provide() {
      // The constant true only marks the key as present.
      return true;
    }
  }
}
