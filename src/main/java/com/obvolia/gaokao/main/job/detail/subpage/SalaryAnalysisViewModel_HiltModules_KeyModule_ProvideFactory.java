/*
 * Turns KeyModule.provide() into a Dagger Factory of Boolean. It holds no state, so create()
 * returns one lazily built instance and get() boxes the provided value.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import dagger.internal.Factory;

public final class SalaryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SalaryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module so its value is defined in one place.
   */
  public static boolean provide() {
    return SalaryAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SalaryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalaryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
