/*
 * Supplies the key-set entry for KeyModule as a Dagger Factory. get() boxes the result of
 * KeyModule.provide(), which returns true, and create() returns one shared instance that a holder
 * class creates on first use.
 */
package com.obvolia.gaokao.feature.version;

import dagger.internal.Factory;

public final class VersionUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VersionUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VersionUpdateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VersionUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VersionUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
