/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. Every create call returns the same
 * instance, which a nested holder class initializes lazily on first access.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import dagger.internal.Factory;

public final class PlanningReportDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanningReportDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanningReportDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds INSTANCE exactly once, on the first create call, with no
   * locking needed.
   */
  private static final class InstanceHolder {
    private static final PlanningReportDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanningReportDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
