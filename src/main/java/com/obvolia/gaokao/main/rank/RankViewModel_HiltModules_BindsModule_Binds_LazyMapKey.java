/*
 * Keeps RankViewModel's fully qualified name as BindsModule's lazy map key.
 */
package com.obvolia.gaokao.main.rank;

public final class RankViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RankViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.RankViewModel";
}
