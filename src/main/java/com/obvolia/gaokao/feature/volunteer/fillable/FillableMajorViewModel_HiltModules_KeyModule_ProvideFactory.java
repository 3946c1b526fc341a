/*
 * Supplies the constant true for FillableMajorViewModel's key-set entry by delegating to
 * KeyModule.provide.
 */
package com.obvolia.gaokao.feature.volunteer.fillable;

import dagger.internal.Factory;

public final class FillableMajorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FillableMajorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FillableMajorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the one stateless instance is created on the first create call, and class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final FillableMajorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FillableMajorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
