/*
 * Supplies KeyModule's key-set value to Dagger. get() and provide() both delegate to
 * KeyModule.provide(). create() returns a single instance from a nested holder class.
 */
package com.obvolia.gaokao.feature.score.line;

import dagger.internal.Factory;

public final class ProvinceLineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProvinceLineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProvinceLineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder is initialized on first use, so the instance is created lazily and only once.
     */
    private static final ProvinceLineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvinceLineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
