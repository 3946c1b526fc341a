/*
 * Provides the boolean for ExaminationSubjectViewModel's key-set entry by forwarding to
 * KeyModule.provide(), which always returns true. create() hands out a single shared instance,
 * built lazily on first access.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination;

import dagger.internal.Factory;

public final class ExaminationSubjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExaminationSubjectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExaminationSubjectViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExaminationSubjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExaminationSubjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
