/*
 * Dagger factory for KeyModule's boolean key-set entry. It holds no state, so create returns one
 * shared instance from a holder class. Both get and provide defer to KeyModule.provide.
 */
package com.obvolia.gaokao.main.job.comparison;

import dagger.internal.Factory;

public final class JobComparisonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobComparisonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobComparisonViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initialises INSTANCE when this holder class is first accessed, so the instance is created
   * on the first create() call.
   */
  private static final class InstanceHolder {
    private static final JobComparisonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobComparisonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
