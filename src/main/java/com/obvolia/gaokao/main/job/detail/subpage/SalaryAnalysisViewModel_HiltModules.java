/*
 * Lists SalaryAnalysisViewModel in Hilt's view model lookup. BindsModule maps its class key to the
 * injected instance, which needs a JobRepository. KeyModule adds the key to Hilt's view model key
 * set.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SalaryAnalysisViewModel_HiltModules {
  /**
   * The private constructor means this class is only a container for the two modules.
   */
  private SalaryAnalysisViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SalaryAnalysisViewModel.class)
    public abstract ViewModel binds(SalaryAnalysisViewModel vm);
  }

  /**
   * A concrete final class is used here because provide() is a static method with a body.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SalaryAnalysisViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
