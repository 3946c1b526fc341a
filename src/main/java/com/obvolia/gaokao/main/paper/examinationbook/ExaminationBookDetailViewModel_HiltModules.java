/*
 * Declares two Dagger modules for ExaminationBookDetailViewModel. BindsModule puts the view model
 * into a ViewModel map under a lazy class key. KeyModule adds a true entry under that same key to
 * the Hilt view model key set, which marks the class as buildable. The outer holder cannot be
 * instantiated.
 */
package com.obvolia.gaokao.main.paper.examinationbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExaminationBookDetailViewModel_HiltModules {
  private ExaminationBookDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ExaminationBookDetailViewModel.class)
    public abstract ViewModel binds(ExaminationBookDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ExaminationBookDetailViewModel.class)
    public static boolean provide() {
      // Only the key matters to the key set; true is the constant value paired with it.
      return true;
    }
  }
}
