/*
 * Registers OnePointPerSectionViewModel with Hilt under a lazy class key: KeyModule adds the key
 * to the view-model key set, and BindsModule maps that same key to the concrete view model exposed
 * as a ViewModel.
 */
package com.obvolia.gaokao.feature.score.section;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnePointPerSectionViewModel_HiltModules {
  private OnePointPerSectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OnePointPerSectionViewModel.class)
    public static boolean provide() {
      // The key set records only the class key; the value is the constant true.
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
    @LazyClassKey(OnePointPerSectionViewModel.class)
    public abstract ViewModel binds(OnePointPerSectionViewModel onePointPerSectionViewModel);
  }
}
