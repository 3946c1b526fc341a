package com.obvolia.gaokao.feature.special;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.special.SpecialFindViewModel}.
 */
public final class SpecialFindViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the bound type.
  static SpecialFindViewModel keepFieldType;

  /**
   * Has to match SpecialFindViewModel's qualified name exactly, or the lookup fails.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.special.SpecialFindViewModel";
}
