/*
 * Supplies the true Boolean that marks ProvinceHeatViewModel in the key set by delegating to
 * KeyModule.provide(), and get() and the static provide() return the same value.
 */
package com.obvolia.gaokao.main.home.subpage;

import dagger.internal.Factory;

public final class ProvinceHeatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProvinceHeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProvinceHeatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first touches InstanceHolder.
     */
    private static final ProvinceHeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvinceHeatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
