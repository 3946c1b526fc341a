/*
 * Holds the class key for BindsModule's map entry as the view model's fully qualified name.
 */
package com.obvolia.gaokao.main.paper.mockexam;

public final class MockExamMonthlyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MockExamMonthlyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.mockexam.MockExamMonthlyViewModel";
}
