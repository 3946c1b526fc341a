/*
 * Holds the string naming ExaminationBookDetailViewModel, used as the BindsModule's lazy class map
 * key, and a field typed to that class.
 */
package com.obvolia.gaokao.main.paper.examinationbook;

public final class ExaminationBookDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookDetailViewModel";

  static ExaminationBookDetailViewModel keepFieldType;
}
