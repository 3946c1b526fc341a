package com.obvolia.gaokao.main.rank.professional;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Adds ProfessionalRankPageViewModel to Hilt's view model map. BindsModule maps the class key to
 * the instance as a ViewModel. KeyModule records the same class key with true in the key set, so
 * Hilt knows the view model exists without constructing it. The private constructor stops the
 * grouping class from being instantiated.
 */
public final class ProfessionalRankPageViewModel_HiltModules {
  private ProfessionalRankPageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ProfessionalRankPageViewModel.class)
    public abstract ViewModel binds(ProfessionalRankPageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProfessionalRankPageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
