/*
 * Supplies SchoolIndexDetailViewModel's full class name as the string key for the BindsModule map
 * entry.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school;

public final class SchoolIndexDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.hot.Indexs.school.SchoolIndexDetailViewModel";

  static SchoolIndexDetailViewModel keepFieldType;
}
