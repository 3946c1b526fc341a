/*
 * Registers JobDevelopmentViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the injected instance into the ViewModel map. KeyModule adds the same class key
 * to the key set that Hilt consults.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobDevelopmentViewModel_HiltModules {
  /**
   * The private constructor means this class is only a container for the two modules.
   */
  private JobDevelopmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds reuses the view model's own injection, so no method body is needed.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(JobDevelopmentViewModel.class)
    public abstract ViewModel binds(JobDevelopmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(JobDevelopmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
