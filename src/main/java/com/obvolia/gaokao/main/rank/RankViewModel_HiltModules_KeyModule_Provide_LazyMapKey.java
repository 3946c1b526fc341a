/*
 * Keeps RankViewModel's fully qualified name as KeyModule's key set entry.
 */
package com.obvolia.gaokao.main.rank;

public final class RankViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RankViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.RankViewModel";
}
