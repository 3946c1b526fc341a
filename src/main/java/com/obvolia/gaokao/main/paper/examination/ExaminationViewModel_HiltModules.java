/*
 * Declares two Dagger modules for ExaminationViewModel. BindsModule adds the view model to a
 * ViewModel map under a lazy class key. KeyModule adds a true entry under the same class key to
 * the Hilt view model key set. The outer class only groups them and cannot be instantiated.
 */
package com.obvolia.gaokao.main.paper.examination;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExaminationViewModel_HiltModules {
  private ExaminationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ExaminationViewModel.class)
    public abstract ViewModel binds(ExaminationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ExaminationViewModel.class)
    public static boolean provide() {
      // The key is what this contributes to the key set; true is only a constant value paired with
      // it.
      return true;
    }
  }
}
