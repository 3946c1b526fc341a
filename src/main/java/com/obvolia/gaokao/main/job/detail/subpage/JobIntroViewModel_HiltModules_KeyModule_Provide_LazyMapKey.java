/*
 * Stores JobIntroViewModel's qualified name for KeyModule.provide's lazy class key.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

public final class JobIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static JobIntroViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.detail.subpage.JobIntroViewModel";
}
