/*
 * Makes JobIntroViewModel reachable from Hilt's view model lookup. BindsModule maps its class key
 * to the injected instance. KeyModule registers that key in the set Hilt checks before asking the
 * map.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobIntroViewModel_HiltModules {
  private JobIntroViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only the signature matters. Dagger forwards the JobIntroViewModel binding as a ViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(JobIntroViewModel.class)
    public abstract ViewModel binds(JobIntroViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map key carries the meaning, and each entry's value is true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(JobIntroViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
