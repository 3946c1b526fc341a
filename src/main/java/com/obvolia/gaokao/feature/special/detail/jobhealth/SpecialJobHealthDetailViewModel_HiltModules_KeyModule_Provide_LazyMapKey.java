package com.obvolia.gaokao.feature.special.detail.jobhealth;

/**
 * A generated key that corresponds to the binding {@code
 * com.obvolia.gaokao.feature.special.detail.jobhealth.SpecialJobHealthDetailViewModel}.
 */
public final class SpecialJobHealthDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the bound type.
  static SpecialJobHealthDetailViewModel keepFieldType;

  /**
   * The key is resolved by this string, so it must match the class's qualified name exactly.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.special.detail.jobhealth.SpecialJobHealthDetailViewModel";
}
