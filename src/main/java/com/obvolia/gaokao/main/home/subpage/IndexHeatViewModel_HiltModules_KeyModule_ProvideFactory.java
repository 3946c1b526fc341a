/*
 * Provides KeyModule's constant through the Factory interface. create returns the same instance
 * every time, held in InstanceHolder and initialized by the JVM on first access; the factory has
 * no fields to share.
 */
package com.obvolia.gaokao.main.home.subpage;

import dagger.internal.Factory;

public final class IndexHeatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IndexHeatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IndexHeatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final IndexHeatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndexHeatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
