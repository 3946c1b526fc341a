/*
 * Holds PreferenceGuideViewModel's fully qualified name as the lazy class key for the key-set
 * entry.
 */
package com.obvolia.gaokao.feature.user.prefer;

public final class PreferenceGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PreferenceGuideViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.user.prefer.PreferenceGuideViewModel";
}
