/*
 * Registers MockExamSprintTopicsDetailViewModel for Hilt's view model lookup. BindsModule places
 * the view model instance in the HiltViewModelMap under its class key. KeyModule places the same
 * class key in the key set with the value true. The shared LazyClassKey on both methods links the
 * instance entry to its key set entry.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MockExamSprintTopicsDetailViewModel_HiltModules {
  private MockExamSprintTopicsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MockExamSprintTopicsDetailViewModel.class)
    public abstract ViewModel binds(MockExamSprintTopicsDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MockExamSprintTopicsDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
