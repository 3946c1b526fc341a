package com.obvolia.gaokao.feature.school.detail.subpage.score;

/**
 * Holds the class name used as the lazy map key for the view model key binding.
 */
public final class SchoolMajorScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SchoolMajorScoreViewModel keepFieldType;

  /**
   * Must match the fully qualified name used in the binds key entry.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.subpage.score.SchoolMajorScoreViewModel";
}
