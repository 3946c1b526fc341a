package com.obvolia.gaokao.feature.special.detail.jobhealth;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.special.detail.jobhealth.SpecialJobHealthDetailViewModel}.
 */
public final class SpecialJobHealthDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the bound type.
  static SpecialJobHealthDetailViewModel keepFieldType;

  /**
   * Must stay equal to SpecialJobHealthDetailViewModel's fully qualified name. Renaming or moving
   * the class breaks the lookup.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.special.detail.jobhealth.SpecialJobHealthDetailViewModel";
}
