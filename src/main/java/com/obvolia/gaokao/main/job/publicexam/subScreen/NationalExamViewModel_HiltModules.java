/*
 * Registers NationalExamViewModel with Hilt's ViewModel support. BindsModule places the ViewModel
 * in a map under a class-name key, and KeyModule adds a true flag under the same key to a key set
 * that marks the class as injectable.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NationalExamViewModel_HiltModules {
  private NationalExamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding that maps NationalExamViewModel to ViewModel, keyed lazily by class name
     * rather than by a Class object.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(NationalExamViewModel.class)
    public abstract ViewModel binds(NationalExamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NationalExamViewModel.class)
    public static boolean provide() {
      // Constant true; its role is only to place the key in the set.
      return true;
    }
  }
}
