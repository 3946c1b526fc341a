package com.obvolia.gaokao.feature.special.detail;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.special.detail.SpecialDetailViewModel}.
 */
public final class SpecialDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the bound type.
  static SpecialDetailViewModel keepFieldType;

  /**
   * Must equal the qualified name of SpecialDetailViewModel. A rename or package move breaks the
   * lookup.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.special.detail.SpecialDetailViewModel";
}
