/*
 * Exposes KeyModule.provide() through Dagger's Factory interface. It is stateless, so create()
 * always returns the same holder instance and get() simply boxes the result.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import dagger.internal.Factory;

public final class JobIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobIntroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls straight into the module method rather than repeating its value.
   */
  public static boolean provide() {
    return JobIntroViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final JobIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobIntroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
