/*
 * Holds the fully qualified name of SearchViewModel as the text of the KeyModule key set entry,
 * with a static field of that type.
 */
package com.obvolia.gaokao.main.rank.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.search.SearchViewModel";

  static SearchViewModel keepFieldType;
}
