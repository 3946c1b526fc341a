/*
 * Gives BindsModule.binds's lazy class key SalaryAnalysisViewModel's qualified name.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

public final class SalaryAnalysisViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SalaryAnalysisViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.detail.subpage.SalaryAnalysisViewModel";
}
