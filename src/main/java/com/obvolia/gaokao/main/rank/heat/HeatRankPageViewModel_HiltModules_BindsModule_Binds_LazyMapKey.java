/*
 * Holds HeatRankPageViewModel's fully qualified name as the lazy key for BindsModule's map entry.
 */
package com.obvolia.gaokao.main.rank.heat;

public final class HeatRankPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HeatRankPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.heat.HeatRankPageViewModel";
}
