/*
 * Registers SelectedGraduateExamViewModel with Hilt's view model lookup through two Dagger modules
 * that use the same lazy class key. KeyModule puts a Boolean entry into the map marked
 * @HiltViewModelMap.KeySet. BindsModule binds the view model itself, typed as ViewModel, into the
 * @HiltViewModelMap map, so the two keys must be changed together.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectedGraduateExamViewModel_HiltModules {
  private SelectedGraduateExamViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SelectedGraduateExamViewModel.class)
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
    @LazyClassKey(SelectedGraduateExamViewModel.class)
    public abstract ViewModel binds(SelectedGraduateExamViewModel vm);
  }
}
