/*
 * Supplies the key-set entry for SchoolIndexViewModel. get() boxes the value of provide(), which
 * delegates to KeyModule.provide() and so returns true.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs;

import dagger.internal.Factory;

public final class SchoolIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolIndexViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on its first access, so every create() call returns one shared
   * instance that is built lazily.
   */
  private static final class InstanceHolder {
    private static final SchoolIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
