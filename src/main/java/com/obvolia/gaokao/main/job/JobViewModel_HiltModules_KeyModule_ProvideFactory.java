/*
 * Returns the JobViewModel key-set marker from KeyModule.provide() through a single shared factory
 * instance.
 */
package com.obvolia.gaokao.main.job;

import dagger.internal.Factory;

public final class JobViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily, the first time create() loads InstanceHolder.
     */
    private static final JobViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
