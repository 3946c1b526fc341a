/*
 * Keeps the SchoolIndexViewModel class name as a string for the KeyModule key-set entry, plus a
 * field typed to that class.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs;

public final class SchoolIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.obvolia.gaokao.main.rank.hot.Indexs.SchoolIndexViewModel";

  static SchoolIndexViewModel keepFieldType;
}
