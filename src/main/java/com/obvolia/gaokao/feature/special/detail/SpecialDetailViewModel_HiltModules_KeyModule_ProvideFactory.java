/*
 * Supplies KeyModule's key-set value for SpecialDetailViewModel: get() boxes provide(), and
 * create() always returns the same stateless instance.
 */
package com.obvolia.gaokao.feature.special.detail;

import dagger.internal.Factory;

public final class SpecialDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecialDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating that instance until create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final SpecialDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
