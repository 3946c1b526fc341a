/*
 * Gives the subject exam view model's fully qualified name as a string map key; the typed null
 * field keeps the class referenced.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam;

public final class SubjectExamDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SubjectExamDetailViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.detailpage.subjectexam.SubjectExamDetailViewModel";
}
