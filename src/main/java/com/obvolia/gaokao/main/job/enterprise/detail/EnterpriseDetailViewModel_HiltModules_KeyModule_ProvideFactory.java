/*
 * Wraps KeyModule's constant true in a Dagger Factory<Boolean>. One shared instance comes from
 * create, and both get and provide end in the module method.
 */
package com.obvolia.gaokao.main.job.enterprise.detail;

import dagger.internal.Factory;

public final class EnterpriseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnterpriseDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized once, on first access, so all callers receive the same
    // stateless factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterpriseDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EnterpriseDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterpriseDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
