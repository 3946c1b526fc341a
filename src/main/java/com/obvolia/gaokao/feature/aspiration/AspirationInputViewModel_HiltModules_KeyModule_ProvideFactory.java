/*
 * A Dagger factory for the Boolean key-set entry. create returns one lazily built shared instance,
 * and get boxes the value that KeyModule.provide returns.
 */
package com.obvolia.gaokao.feature.aspiration;

import dagger.internal.Factory;

public final class AspirationInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AspirationInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module so that the entry's value, true, is defined in one place.
   */
  public static boolean provide() {
    return AspirationInputViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AspirationInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AspirationInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
