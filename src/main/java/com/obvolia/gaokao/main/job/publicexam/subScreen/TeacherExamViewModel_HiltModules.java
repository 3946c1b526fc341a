/*
 * Adds TeacherExamViewModel to Hilt's view model maps with two Dagger modules under one lazy class
 * key. KeyModule contributes true to the @HiltViewModelMap.KeySet map. BindsModule maps the same
 * key to the injected TeacherExamViewModel as a ViewModel, so renaming the class means updating
 * both keys together.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeacherExamViewModel_HiltModules {
  private TeacherExamViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TeacherExamViewModel.class)
    public static boolean provide() {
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
    @LazyClassKey(TeacherExamViewModel.class)
    public abstract ViewModel binds(TeacherExamViewModel vm);
  }
}
