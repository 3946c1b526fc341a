/*
 * Supplies the key-set entry for CareerIndexViewModel. get() boxes the value of provide(), which
 * delegates to KeyModule.provide() and so always returns true.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career;

import dagger.internal.Factory;

public final class CareerIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CareerIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CareerIndexViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on its first access, so every create() call returns one shared
   * instance that is built lazily.
   */
  private static final class InstanceHolder {
    private static final CareerIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CareerIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
