/*
 * Stores the same class name string as the key for the KeyModule key-set entry.
 */
package com.obvolia.gaokao.feature.school.rank;

public final class SchoolRankListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SchoolRankListViewModel keepFieldType;
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.rank.SchoolRankListViewModel";
}
