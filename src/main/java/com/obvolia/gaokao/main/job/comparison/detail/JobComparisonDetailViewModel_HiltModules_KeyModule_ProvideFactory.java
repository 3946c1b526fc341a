/*
 * Dagger factory for KeyModule's key-set entry. Because it holds no state, create returns a single
 * shared instance from a holder class. Both get and provide return KeyModule.provide().
 */
package com.obvolia.gaokao.main.job.comparison.detail;

import dagger.internal.Factory;

public final class JobComparisonDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobComparisonDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobComparisonDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first use, which makes INSTANCE lazy and created only once.
   */
  private static final class InstanceHolder {
    private static final JobComparisonDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobComparisonDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
