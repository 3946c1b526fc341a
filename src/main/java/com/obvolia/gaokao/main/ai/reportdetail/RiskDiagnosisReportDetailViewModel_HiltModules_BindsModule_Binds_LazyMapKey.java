/*
 * Stores the fully qualified class name that serves as the lazy string key for the binds map
 * entry.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

public final class RiskDiagnosisReportDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.ai.reportdetail.RiskDiagnosisReportDetailViewModel";

  static RiskDiagnosisReportDetailViewModel keepFieldType;
}
