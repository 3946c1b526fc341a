/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. create() hands out one shared
 * instance from a nested holder class, which the JVM initializes only on first access. get() boxes
 * the primitive result, and that result is always true.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

import dagger.internal.Factory;

public final class SpecialIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecialIndexDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SpecialIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
