package com.obvolia.gaokao.feature.score.section;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.score.section.OnePointPerSectionViewModel}.
 */
public final class OnePointPerSectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the bound type.
  static OnePointPerSectionViewModel keepFieldType;

  /**
   * Must match the class's qualified name exactly, since the map key is looked up by this string.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.score.section.OnePointPerSectionViewModel";
}
