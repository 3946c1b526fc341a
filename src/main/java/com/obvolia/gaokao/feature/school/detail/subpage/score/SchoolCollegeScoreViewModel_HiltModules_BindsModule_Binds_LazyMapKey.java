package com.obvolia.gaokao.feature.school.detail.subpage.score;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class SchoolCollegeScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SchoolCollegeScoreViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or the keyed lookup misses it.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.subpage.score.SchoolCollegeScoreViewModel";
}
