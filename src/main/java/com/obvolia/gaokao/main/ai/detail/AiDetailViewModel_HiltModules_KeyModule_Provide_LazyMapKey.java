/*
 * Holds the fully qualified class name used as the string key for the lazy key-set entry.
 */
package com.obvolia.gaokao.main.ai.detail;

public final class AiDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.ai.detail.AiDetailViewModel";

  static AiDetailViewModel keepFieldType;
}
