/*
 * Stores the view model's class name as a string key for the lazy map binding.
 */
package com.obvolia.gaokao.feature.school.rank;

public final class SchoolRankViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SchoolRankViewModel keepFieldType;
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.rank.SchoolRankViewModel";
}
