/*
 * Serves the KeyModule key-set value as a Dagger Factory. get() boxes the result of
 * KeyModule.provide(), which returns true. create() hands out one shared instance, which the
 * nested holder class builds when it is first accessed.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment;

import dagger.internal.Factory;

public final class EmploymentAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmploymentAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmploymentAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EmploymentAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmploymentAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
