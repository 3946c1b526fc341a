/*
 * Adapts KeyModule.provide() into a Dagger Factory of Boolean. get() autoboxes the primitive
 * result, and create() returns a singleton, since nothing varies between uses.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import dagger.internal.Factory;

public final class RecruitAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecruitAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Any change to the module's provided value flows through here unchanged.
   */
  public static boolean provide() {
    return RecruitAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RecruitAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecruitAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
