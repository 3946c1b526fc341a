/*
 * Holds the detail view model's fully qualified class name as the string key for the BindsModule's
 * lazy, class-keyed binding.
 */
package com.obvolia.gaokao.main.job.comparison.detail;

public final class JobComparisonDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static JobComparisonDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.comparison.detail.JobComparisonDetailViewModel";
}
