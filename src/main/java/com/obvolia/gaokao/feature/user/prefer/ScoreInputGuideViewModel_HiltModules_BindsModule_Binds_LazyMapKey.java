/*
 * Holds ScoreInputGuideViewModel's fully qualified name as a string, used as the binding's lazy
 * class key.
 */
package com.obvolia.gaokao.feature.user.prefer;

public final class ScoreInputGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ScoreInputGuideViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.user.prefer.ScoreInputGuideViewModel";
}
