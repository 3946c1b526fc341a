/*
 * Holds the class-name string used as the lazy key of the BindsModule map entry, plus an unread
 * field typed as EnterpriseViewModel.
 */
package com.obvolia.gaokao.main.job.enterprise;

public final class EnterpriseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.enterprise.EnterpriseViewModel";

  @SuppressWarnings("unused")
  static EnterpriseViewModel keepFieldType;
}
