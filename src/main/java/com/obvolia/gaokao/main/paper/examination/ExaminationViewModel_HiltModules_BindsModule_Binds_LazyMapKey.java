/*
 * Holds the string naming ExaminationViewModel, used as the BindsModule's lazy class map key, plus
 * a field typed to that class.
 */
package com.obvolia.gaokao.main.paper.examination;

public final class ExaminationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.examination.ExaminationViewModel";

  static ExaminationViewModel keepFieldType;
}
