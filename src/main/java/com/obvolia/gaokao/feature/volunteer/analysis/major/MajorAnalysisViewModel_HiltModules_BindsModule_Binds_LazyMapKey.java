/*
 * Pairs the major analysis view model's fully qualified name, used as the binds lazy key, with a
 * field of its type.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major;

public final class MajorAnalysisViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MajorAnalysisViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.analysis.major.MajorAnalysisViewModel";
}
