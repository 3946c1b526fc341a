/*
 * Names TeacherExamViewModel by its fully qualified class name for the KeyModule lazy map key.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

public final class TeacherExamViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.subScreen.TeacherExamViewModel";

  static TeacherExamViewModel keepFieldType;
}
