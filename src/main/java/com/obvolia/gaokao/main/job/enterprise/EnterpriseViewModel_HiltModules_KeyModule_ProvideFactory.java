/*
 * Exposes KeyModule's constant true as a Dagger factory, shared through one instance. provide
 * delegates straight to the module method, and get boxes its result.
 */
package com.obvolia.gaokao.main.job.enterprise;

import dagger.internal.Factory;

public final class EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder on the first call, so the instance is built once and
    // every later call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterpriseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
