/*
 * Puts NationalExamAnalysisViewModel into Hilt's view model maps through two Dagger modules that
 * share one lazy class key. KeyModule's provide adds a true entry to the @HiltViewModelMap.KeySet
 * map. BindsModule binds the view model into the @HiltViewModelMap map as a ViewModel under that
 * same key.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NationalExamAnalysisViewModel_HiltModules {
  private NationalExamAnalysisViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NationalExamAnalysisViewModel.class)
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
    @LazyClassKey(NationalExamAnalysisViewModel.class)
    public abstract ViewModel binds(NationalExamAnalysisViewModel vm);
  }
}
