package com.obvolia.gaokao.feature.score.section;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.score.section.OnePointPerSectionViewModel}.
 */
public final class OnePointPerSectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the bound type.
  static OnePointPerSectionViewModel keepFieldType;

  /**
   * Must equal the ViewModel's fully qualified name. Renaming or moving the class breaks the
   * lookup.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.score.section.OnePointPerSectionViewModel";
}
