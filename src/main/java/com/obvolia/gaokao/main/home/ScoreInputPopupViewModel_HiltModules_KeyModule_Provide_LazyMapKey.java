/*
 * Fully qualified name of ScoreInputPopupViewModel, the string form of the KeyModule map key.
 */
package com.obvolia.gaokao.main.home;

public final class ScoreInputPopupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScoreInputPopupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.ScoreInputPopupViewModel";
}
