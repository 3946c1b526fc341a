/*
 * Gives the key-set binding the same class-name key as the binds holder, kept in a separate
 * holder.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school;

public final class AdmissionAnalysisViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.analysis.school.AdmissionAnalysisViewModel";

  static AdmissionAnalysisViewModel keepFieldType;
}
