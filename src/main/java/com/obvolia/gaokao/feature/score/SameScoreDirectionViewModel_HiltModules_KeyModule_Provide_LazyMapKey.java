/*
 * Stores the same class name string as the key for the KeyModule key-set entry.
 */
package com.obvolia.gaokao.feature.score;

public final class SameScoreDirectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SameScoreDirectionViewModel keepFieldType;
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.score.SameScoreDirectionViewModel";
}
