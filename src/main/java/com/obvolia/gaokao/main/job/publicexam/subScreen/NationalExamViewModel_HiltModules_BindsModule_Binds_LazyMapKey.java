/*
 * Carries the class-name string for the BindsModule lazy key, along with an unread field typed as
 * NationalExamViewModel.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

public final class NationalExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.subScreen.NationalExamViewModel";

  @SuppressWarnings("unused")
  static NationalExamViewModel keepFieldType;
}
