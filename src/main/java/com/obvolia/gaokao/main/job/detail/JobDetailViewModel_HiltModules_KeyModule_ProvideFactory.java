/*
 * Dagger factory for KeyModule's key-set entry. It holds no state, so create always returns one
 * shared instance from a holder class. Both get and provide return KeyModule.provide().
 */
package com.obvolia.gaokao.main.job.detail;

import dagger.internal.Factory;

public final class JobDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested class delays creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final JobDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
