/*
 * Holds HeatRankPageViewModel's fully qualified name as the lazy key for KeyModule's key set
 * entry.
 */
package com.obvolia.gaokao.main.rank.heat;

public final class HeatRankPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HeatRankPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.heat.HeatRankPageViewModel";
}
