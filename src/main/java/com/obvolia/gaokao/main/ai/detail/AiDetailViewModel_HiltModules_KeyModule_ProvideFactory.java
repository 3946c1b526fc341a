/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create returns one shared instance,
 * which a nested holder class builds the first time it is used.
 */
package com.obvolia.gaokao.main.ai.detail;

import dagger.internal.Factory;

public final class AiDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on first access, so INSTANCE is built once and is
   * thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AiDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
