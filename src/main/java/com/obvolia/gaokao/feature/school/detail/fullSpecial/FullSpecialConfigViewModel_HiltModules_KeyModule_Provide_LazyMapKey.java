/*
 * Names FullSpecialConfigViewModel as a string key for the KeyModule.provide key-set entry,
 * without loading the class.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial;

public final class FullSpecialConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FullSpecialConfigViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.fullSpecial.FullSpecialConfigViewModel";
}
