/*
 * Holds the string naming ExaminationBookViewModel, used as the KeyModule's lazy class map key,
 * with a field typed to that class.
 */
package com.obvolia.gaokao.main.paper.examinationbook;

public final class ExaminationBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookViewModel";

  static ExaminationBookViewModel keepFieldType;
}
