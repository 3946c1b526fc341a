/*
 * Registers ExamIndexViewModel through two Dagger modules. BindsModule adds the view model to the
 * Hilt ViewModel map, and KeyModule adds the same class key to the Hilt key set, so the class is
 * listed there as a known view model.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExamIndexViewModel_HiltModules {
  private ExamIndexViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a ViewModel map entry under its class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ExamIndexViewModel.class)
    public abstract ViewModel binds(ExamIndexViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the key; what matters is that the entry exists.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ExamIndexViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
