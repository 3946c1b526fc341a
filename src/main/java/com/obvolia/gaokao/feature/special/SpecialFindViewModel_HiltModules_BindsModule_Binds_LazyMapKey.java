package com.obvolia.gaokao.feature.special;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.special.SpecialFindViewModel}.
 */
public final class SpecialFindViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the bound type.
  static SpecialFindViewModel keepFieldType;

  /**
   * Must equal the ViewModel's qualified name. Moving or renaming the class breaks the lookup.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.special.SpecialFindViewModel";
}
