/*
 * Holds the fully qualified class name that serves as the string key for the lazy binds entry.
 */
package com.obvolia.gaokao.main.ai.detail;

public final class AiDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.ai.detail.AiDetailViewModel";

  static AiDetailViewModel keepFieldType;
}
