/*
 * Registers PlanningReportDetailViewModel with Hilt's view model lookup through two Dagger modules
 * sharing one class key. BindsModule maps the key to the injected instance, and KeyModule puts the
 * key into the key set.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlanningReportDetailViewModel_HiltModules {
  private PlanningReportDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel entry, keyed by class name so the class is not
     * loaded eagerly.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PlanningReportDetailViewModel.class)
    public abstract ViewModel binds(PlanningReportDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns constant true; only the key's presence in the set matters.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PlanningReportDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
