/*
 * Supplies the constant true for AdmissionAnalysisViewModel's key-set entry by delegating to
 * KeyModule.provide.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school;

import dagger.internal.Factory;

public final class AdmissionAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdmissionAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdmissionAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single stateless instance is built on the first create call, and JVM class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final AdmissionAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdmissionAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
