package com.obvolia.gaokao.feature.school.filter;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class SchoolFilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SchoolFilterViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or the keyed lookup misses it.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.filter.SchoolFilterViewModel";
}
