package com.obvolia.gaokao.feature.special.detail;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.special.detail.SpecialDetailViewModel}.
 */
public final class SpecialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the bound type.
  static SpecialDetailViewModel keepFieldType;

  /**
   * Kept identical to the ViewModel's qualified name, because the map entry is found by this
   * string.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.special.detail.SpecialDetailViewModel";
}
