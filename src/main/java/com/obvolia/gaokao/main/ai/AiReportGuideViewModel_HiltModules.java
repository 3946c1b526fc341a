/*
 * Registers AiReportGuideViewModel in Hilt's view model map. BindsModule puts the instance, typed
 * as ViewModel, under its class key, and KeyModule adds that class key to the key set.
 */
package com.obvolia.gaokao.main.ai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiReportGuideViewModel_HiltModules {
  private AiReportGuideViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AiReportGuideViewModel.class)
    public abstract ViewModel binds(AiReportGuideViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AiReportGuideViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the key's presence matters.
      return true;
    }
  }
}
