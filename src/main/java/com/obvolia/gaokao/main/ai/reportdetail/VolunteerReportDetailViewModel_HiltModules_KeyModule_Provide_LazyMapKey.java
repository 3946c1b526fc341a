/*
 * Stores the fully qualified class name that serves as the lazy string key for the key-set entry.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

public final class VolunteerReportDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.ai.reportdetail.VolunteerReportDetailViewModel";

  static VolunteerReportDetailViewModel keepFieldType;
}
