/*
 * Stores NationalExamAnalysisViewModel's fully qualified class name as the string key of the
 * BindsModule map entry, with a typed field beside it.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam;

public final class NationalExamAnalysisViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam.NationalExamAnalysisViewModel";

  static NationalExamAnalysisViewModel keepFieldType;
}
