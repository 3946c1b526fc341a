/*
 * Holds the class-name string that the BindsModule entry uses as its lazy key. The unread field's
 * declared type references EnterpriseDetailViewModel from this holder.
 */
package com.obvolia.gaokao.main.job.enterprise.detail;

public final class EnterpriseDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.enterprise.detail.EnterpriseDetailViewModel";

  @SuppressWarnings("unused")
  static EnterpriseDetailViewModel keepFieldType;
}
