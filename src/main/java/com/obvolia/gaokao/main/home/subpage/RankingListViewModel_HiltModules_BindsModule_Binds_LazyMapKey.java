/*
 * Names RankingListViewModel as a string map key and keeps a field typed with that class.
 */
package com.obvolia.gaokao.main.home.subpage;

public final class RankingListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.subpage.RankingListViewModel";

  static RankingListViewModel keepFieldType;
}
