/*
 * Key name and typed field for the key-set entry of JobViewModel.
 */
package com.obvolia.gaokao.main.job;

public final class JobViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.JobViewModel";

  static JobViewModel keepFieldType;
}
