/*
 * Names FullSpecialConfigViewModel as a string key for the BindsModule.binds map entry, without
 * loading the class.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial;

public final class FullSpecialConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FullSpecialConfigViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.fullSpecial.FullSpecialConfigViewModel";
}
