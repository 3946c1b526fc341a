/*
 * Key name and typed field for the key-set entry of AllJobsViewModel.
 */
package com.obvolia.gaokao.main.job.alljobs;

public final class AllJobsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.alljobs.AllJobsViewModel";

  static AllJobsViewModel keepFieldType;
}
