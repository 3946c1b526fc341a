/*
 * Holds the BindsModule entry's lazy class key as SelectedGraduateExamViewModel's fully qualified
 * name, beside a field of that type.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

public final class SelectedGraduateExamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.subScreen.SelectedGraduateExamViewModel";

  static SelectedGraduateExamViewModel keepFieldType;
}
