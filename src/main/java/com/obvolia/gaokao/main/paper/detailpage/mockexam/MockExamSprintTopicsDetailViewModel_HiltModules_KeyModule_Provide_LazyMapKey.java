/*
 * Gives the sprint topics view model's fully qualified name as a string map key; the typed null
 * field keeps that class referenced.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam;

public final class MockExamSprintTopicsDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MockExamSprintTopicsDetailViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.detailpage.mockexam.MockExamSprintTopicsDetailViewModel";
}
