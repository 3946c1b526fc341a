/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create returns one shared instance,
 * which the nested holder class builds on first access. Every get call simply returns the constant
 * from KeyModule.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import dagger.internal.Factory;

public final class RiskDiagnosisReportDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RiskDiagnosisReportDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RiskDiagnosisReportDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization creates INSTANCE once, when create first touches this holder, so no
   * synchronization is needed.
   */
  private static final class InstanceHolder {
    private static final RiskDiagnosisReportDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RiskDiagnosisReportDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
