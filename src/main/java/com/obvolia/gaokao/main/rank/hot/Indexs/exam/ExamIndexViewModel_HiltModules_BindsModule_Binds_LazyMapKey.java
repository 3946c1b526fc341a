/*
 * Supplies ExamIndexViewModel's full class name as the string key for the BindsModule map entry.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam;

public final class ExamIndexViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.hot.Indexs.exam.ExamIndexViewModel";

  static ExamIndexViewModel keepFieldType;
}
