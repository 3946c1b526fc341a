/*
 * Holds the fully qualified class name that serves as the lazy class key for the BindsModule
 * entry, so it has to match SpecialIndexDetailViewModel's real name.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

public final class SpecialIndexDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SpecialIndexDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexDetailViewModel";
}
