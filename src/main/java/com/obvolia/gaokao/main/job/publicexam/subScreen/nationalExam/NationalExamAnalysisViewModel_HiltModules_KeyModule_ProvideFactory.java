/*
 * Provides the Boolean for NationalExamAnalysisViewModel's key-set entry: get and the static
 * provide both delegate to KeyModule.provide, which returns true. With no state to vary, create
 * always returns the same InstanceHolder object, built by the JVM the first time it is needed.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam;

import dagger.internal.Factory;

public final class NationalExamAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NationalExamAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NationalExamAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NationalExamAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NationalExamAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
