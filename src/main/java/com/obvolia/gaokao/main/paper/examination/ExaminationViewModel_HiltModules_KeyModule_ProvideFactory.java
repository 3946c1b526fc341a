/*
 * Supplies KeyModule's key set entry through one shared factory. create() returns a single
 * holder-initialised instance built on first use. Both get() and provide() delegate to
 * KeyModule.provide(), so they always yield true.
 */
package com.obvolia.gaokao.main.paper.examination;

import dagger.internal.Factory;

public final class ExaminationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExaminationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExaminationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExaminationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExaminationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
