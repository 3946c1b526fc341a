/*
 * Registers VolunteerSimulationViewModel in Hilt's view model map. BindsModule puts the instance,
 * typed as ViewModel, under its class key, and KeyModule adds the same class key to the key set.
 */
package com.obvolia.gaokao.feature.volunteer.simulation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VolunteerSimulationViewModel_HiltModules {
  private VolunteerSimulationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(VolunteerSimulationViewModel.class)
    public abstract ViewModel binds(VolunteerSimulationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(VolunteerSimulationViewModel.class)
    public static boolean provide() {
      // The value is a fixed true, so only the key being present carries meaning.
      return true;
    }
  }
}
