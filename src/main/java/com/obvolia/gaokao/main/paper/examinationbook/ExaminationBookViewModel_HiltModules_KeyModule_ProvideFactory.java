/*
 * Supplies KeyModule's key set entry for ExaminationBookViewModel through a single shared factory.
 * create() returns the holder's instance, built on first use. get() and provide() both forward to
 * KeyModule.provide(), so they always return true.
 */
package com.obvolia.gaokao.main.paper.examinationbook;

import dagger.internal.Factory;

public final class ExaminationBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExaminationBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExaminationBookViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExaminationBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExaminationBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
