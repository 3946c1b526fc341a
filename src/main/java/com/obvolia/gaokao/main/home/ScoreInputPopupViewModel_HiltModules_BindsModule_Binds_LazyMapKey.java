/*
 * Fully qualified name of ScoreInputPopupViewModel, used as the string form of the BindsModule map
 * key.
 */
package com.obvolia.gaokao.main.home;

public final class ScoreInputPopupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ScoreInputPopupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.ScoreInputPopupViewModel";
}
