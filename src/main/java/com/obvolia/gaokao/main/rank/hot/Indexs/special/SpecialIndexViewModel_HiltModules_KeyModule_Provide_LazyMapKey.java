/*
 * Same class name as the BindsModule key holder, used for the KeyModule key-set entry so the two
 * entries agree.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

public final class SpecialIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SpecialIndexViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexViewModel";
}
