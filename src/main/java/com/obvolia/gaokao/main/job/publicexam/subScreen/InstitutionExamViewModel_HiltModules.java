/*
 * Registers InstitutionExamViewModel for Hilt's ViewModel lookup. BindsModule adds the ViewModel
 * to a map under a class-name key, and KeyModule puts a true flag under the same key into a key
 * set that marks the class as injectable.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InstitutionExamViewModel_HiltModules {
  private InstitutionExamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds is abstract and has no body; it exposes InstitutionExamViewModel as ViewModel under a
     * lazy, name-based class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(InstitutionExamViewModel.class)
    public abstract ViewModel binds(InstitutionExamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(InstitutionExamViewModel.class)
    public static boolean provide() {
      // The return is a constant true, so the key alone carries the information.
      return true;
    }
  }
}
