/*
 * Registers ExaminationDetailViewModel with Hilt through two modules. BindsModule puts the view
 * model into the ViewModel map under its class key. KeyModule adds the same key to the key set of
 * registered view models.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExaminationDetailViewModel_HiltModules {
  private ExaminationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The concrete class is exposed as a ViewModel, keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ExaminationDetailViewModel.class)
    public abstract ViewModel binds(ExaminationDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the class key registers the view model.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ExaminationDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
