/*
 * Holds the view model's fully qualified class name as the string key for KeyModule's lazy,
 * class-keyed entry.
 */
package com.obvolia.gaokao.main.job.comparison;

public final class JobComparisonViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static JobComparisonViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.comparison.JobComparisonViewModel";
}
