/*
 * Keeps the fully qualified name of SchoolRankPageViewModel as the text for the KeyModule key set
 * entry, beside a static field of that type.
 */
package com.obvolia.gaokao.main.rank.school;

public final class SchoolRankPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.school.SchoolRankPageViewModel";

  static SchoolRankPageViewModel keepFieldType;
}
