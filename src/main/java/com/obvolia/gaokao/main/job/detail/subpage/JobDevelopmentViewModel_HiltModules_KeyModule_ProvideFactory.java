/*
 * Wraps KeyModule.provide() as a Dagger factory. get() boxes its boolean result, and create()
 * returns one shared instance because the factory keeps no state.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import dagger.internal.Factory;

public final class JobDevelopmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobDevelopmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module, so the key-set entry's value comes only from KeyModule.
   */
  public static boolean provide() {
    return JobDevelopmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final JobDevelopmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobDevelopmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
