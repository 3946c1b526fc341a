/*
 * Keeps the class-name string for the BindsModule lazy key, plus an unread field typed as
 * PublicExamViewModel.
 */
package com.obvolia.gaokao.main.job.publicexam;

public final class PublicExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.PublicExamViewModel";

  @SuppressWarnings("unused")
  static PublicExamViewModel keepFieldType;
}
