/*
 * Holds PaperViewModel's fully qualified name as a string, with a field of that class type.
 */
package com.obvolia.gaokao.main.paper;

public final class PaperViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PaperViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.paper.PaperViewModel";
}
