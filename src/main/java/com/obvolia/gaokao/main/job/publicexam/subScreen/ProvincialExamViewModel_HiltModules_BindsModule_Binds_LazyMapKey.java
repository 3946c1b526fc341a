/*
 * Holds the class-name string that keys the BindsModule entry. The unread field's declared type
 * references ProvincialExamViewModel from this holder.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

public final class ProvincialExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.subScreen.ProvincialExamViewModel";

  @SuppressWarnings("unused")
  static ProvincialExamViewModel keepFieldType;
}
