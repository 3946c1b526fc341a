/*
 * Holds the IndexHotViewModel class name as a string for the KeyModule key-set entry, plus a field
 * typed to that class.
 */
package com.obvolia.gaokao.main.rank.hot;

public final class IndexHotViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.obvolia.gaokao.main.rank.hot.IndexHotViewModel";

  static IndexHotViewModel keepFieldType;
}
