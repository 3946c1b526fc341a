/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean. create() returns a single instance
 * kept in a holder class that is initialized lazily on first access. get() boxes the primitive
 * value, which is always true.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

import dagger.internal.Factory;

public final class SpecialIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecialIndexViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SpecialIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
