/*
 * Registers VolunteerReportDetailViewModel with Hilt's view model lookup through two Dagger
 * modules keyed by the class. BindsModule maps the key to the injected instance, and KeyModule
 * adds the same key to the key set.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VolunteerReportDetailViewModel_HiltModules {
  private VolunteerReportDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map value, keyed lazily by class name.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(VolunteerReportDetailViewModel.class)
    public abstract ViewModel binds(VolunteerReportDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true; the key set uses only the key, not this value.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(VolunteerReportDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
