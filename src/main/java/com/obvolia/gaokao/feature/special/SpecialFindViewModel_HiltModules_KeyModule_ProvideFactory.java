/*
 * Hands out KeyModule's true key-set value for SpecialFindViewModel: get() boxes provide(), and
 * create() returns a single shared instance.
 */
package com.obvolia.gaokao.feature.special;

import dagger.internal.Factory;

public final class SpecialFindViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialFindViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecialFindViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This is a lazy holder: the instance is built when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final SpecialFindViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialFindViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
