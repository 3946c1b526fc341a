/*
 * Registers RiskDiagnosisReportDetailViewModel with Hilt's view model lookup through two Dagger
 * modules keyed by the same class. The binds module maps the key to the injected instance, and the
 * key module adds that key to the key set.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RiskDiagnosisReportDetailViewModel_HiltModules {
  private RiskDiagnosisReportDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class-name key to the injected view model, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RiskDiagnosisReportDetailViewModel.class)
    public abstract ViewModel binds(RiskDiagnosisReportDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value is a placeholder; only the key's membership in the set is used.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RiskDiagnosisReportDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
