/*
 * Makes KeyModule.provide available as a Factory of Boolean. create always returns one shared
 * instance from InstanceHolder, which the JVM initializes on first use; one instance is enough
 * because the factory has no fields.
 */
package com.obvolia.gaokao.main.home.subpage;

import dagger.internal.Factory;

public final class HotNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HotNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HotNewsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HotNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HotNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
