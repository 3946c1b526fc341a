/*
 * Registers AdmissionAnalysisViewModel with Hilt's ViewModel map in two parts. BindsModule maps
 * the class key to the instance, typed as ViewModel. KeyModule adds the same class key to the key
 * set.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdmissionAnalysisViewModel_HiltModules {
  private AdmissionAnalysisViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AdmissionAnalysisViewModel.class)
    public abstract ViewModel binds(AdmissionAnalysisViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AdmissionAnalysisViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters here; the value is always true.
      return true;
    }
  }
}
