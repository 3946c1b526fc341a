/*
 * Holds the lazy key name for the KeyModule provide entry, matching the name used by the binds
 * entry.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment;

public final class EmploymentAnalysisViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EmploymentAnalysisViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.analysis.employment.EmploymentAnalysisViewModel";
}
