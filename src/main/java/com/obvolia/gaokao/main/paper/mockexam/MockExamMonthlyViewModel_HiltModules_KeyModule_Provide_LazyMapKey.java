/*
 * Holds the class key for KeyModule's key set entry as the view model's fully qualified name.
 */
package com.obvolia.gaokao.main.paper.mockexam;

public final class MockExamMonthlyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MockExamMonthlyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.mockexam.MockExamMonthlyViewModel";
}
