/*
 * Holds JobDetailViewModel's fully qualified class name as the string key for KeyModule's lazy
 * key-set entry.
 */
package com.obvolia.gaokao.main.job.detail;

public final class JobDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static JobDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.detail.JobDetailViewModel";
}
