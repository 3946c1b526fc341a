/*
 * Stores JobIntroViewModel's qualified name for the lazy class key on BindsModule.binds.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

public final class JobIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static JobIntroViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.detail.subpage.JobIntroViewModel";
}
