/*
 * Stores the class-name string used as the BindsModule lazy key. The unread field's declared type
 * references InstitutionExamViewModel from here.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

public final class InstitutionExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.subScreen.InstitutionExamViewModel";

  @SuppressWarnings("unused")
  static InstitutionExamViewModel keepFieldType;
}
