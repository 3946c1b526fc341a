/*
 * Registers SubjectExamDetailViewModel for Hilt's view model lookup with two Dagger modules.
 * BindsModule maps the view model instance under its class key in the HiltViewModelMap. KeyModule
 * adds the same class key to the key set with the value true. Both modules use the same
 * LazyClassKey, so the two entries refer to the same class.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubjectExamDetailViewModel_HiltModules {
  private SubjectExamDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SubjectExamDetailViewModel.class)
    public abstract ViewModel binds(SubjectExamDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SubjectExamDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
