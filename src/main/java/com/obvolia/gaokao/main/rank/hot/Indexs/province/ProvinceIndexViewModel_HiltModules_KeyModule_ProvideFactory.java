/*
 * Supplies the Boolean for ProvinceIndexViewModel's key-set entry by calling KeyModule.provide.
 * create() returns one shared instance, which is held in a nested class and built the first time
 * that class is used.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province;

import dagger.internal.Factory;

public final class ProvinceIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProvinceIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProvinceIndexViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProvinceIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvinceIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
