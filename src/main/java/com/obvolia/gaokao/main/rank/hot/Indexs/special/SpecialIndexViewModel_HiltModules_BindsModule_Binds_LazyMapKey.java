/*
 * Stores the fully qualified name used as the lazy class key of the BindsModule entry, so it must
 * equal SpecialIndexViewModel's real class name.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

public final class SpecialIndexViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SpecialIndexViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexViewModel";
}
