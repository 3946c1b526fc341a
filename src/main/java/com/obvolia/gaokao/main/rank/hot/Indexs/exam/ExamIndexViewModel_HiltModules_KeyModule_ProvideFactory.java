/*
 * Supplies the Boolean for ExamIndexViewModel's key-set entry by calling KeyModule.provide.
 * create() returns one shared instance, which is held in a nested class and built when that class
 * is first used.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam;

import dagger.internal.Factory;

public final class ExamIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExamIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExamIndexViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExamIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExamIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
