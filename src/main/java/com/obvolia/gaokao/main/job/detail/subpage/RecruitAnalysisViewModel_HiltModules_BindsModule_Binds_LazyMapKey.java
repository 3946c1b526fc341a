/*
 * Keeps RecruitAnalysisViewModel's qualified name for BindsModule.binds's lazy class key lookup.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

public final class RecruitAnalysisViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RecruitAnalysisViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.detail.subpage.RecruitAnalysisViewModel";
}
