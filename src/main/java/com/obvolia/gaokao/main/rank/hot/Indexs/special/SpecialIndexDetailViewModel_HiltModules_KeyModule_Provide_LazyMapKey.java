/*
 * Carries the same class name as the BindsModule key holder, here for the KeyModule key-set entry,
 * so both map entries name the same view model.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

public final class SpecialIndexDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SpecialIndexDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexDetailViewModel";
}
