/*
 * Creates RecruitAnalysisViewModel for Dagger. The constructor takes nothing, so get() delegates
 * to newInstance(), and create() shares one factory held in a nested class.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import dagger.internal.Factory;

public final class RecruitAnalysisViewModel_Factory implements Factory<RecruitAnalysisViewModel> {
  @Override
  public RecruitAnalysisViewModel get() {
    // Each call builds a new view model. Only the factory object is shared.
    return newInstance();
  }

  public static RecruitAnalysisViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecruitAnalysisViewModel newInstance() {
    return new RecruitAnalysisViewModel();
  }

  private static final class InstanceHolder {
    private static final RecruitAnalysisViewModel_Factory INSTANCE = new RecruitAnalysisViewModel_Factory();
  }
}
