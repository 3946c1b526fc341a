/*
 * Holds the class-name string that keys the KeyModule entry. The unread field's declared type
 * references ProvincialExamViewModel.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

public final class ProvincialExamViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.subScreen.ProvincialExamViewModel";

  @SuppressWarnings("unused")
  static ProvincialExamViewModel keepFieldType;
}
