/*
 * Holds PreferItemChangeViewModel's fully qualified name as a string, used as the lazy class key
 * of the view-model binding.
 */
package com.obvolia.gaokao.feature.user.prefer;

public final class PreferItemChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PreferItemChangeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.user.prefer.PreferItemChangeViewModel";
}
