/*
 * Supplies the Boolean for SchoolIndexDetailViewModel's key-set entry by calling
 * KeyModule.provide. create() always returns the same instance, which is held in a nested class
 * and built the first time that class is used.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school;

import dagger.internal.Factory;

public final class SchoolIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolIndexDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SchoolIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolIndexDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
