/*
 * Supplies the key-set Boolean to Dagger by delegating to KeyModule.provide, which returns true.
 */
package com.obvolia.gaokao.main.ai;

import dagger.internal.Factory;

public final class AiReportGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiReportGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the one shared instance, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiReportGuideViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AiReportGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiReportGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
