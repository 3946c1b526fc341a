/*
 * Provides KeyModule's key-set value for SpecialJobHealthDetailViewModel: get() boxes the boolean
 * from provide(), and create() returns one shared instance that holds no state.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth;

import dagger.internal.Factory;

public final class SpecialJobHealthDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialJobHealthDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecialJobHealthDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building that instance until create() first uses it.
   */
  private static final class InstanceHolder {
    private static final SpecialJobHealthDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialJobHealthDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
