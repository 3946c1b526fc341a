/*
 * Holds PreferChangeViewModel's fully qualified name as the string form of the binding's lazy
 * class key.
 */
package com.obvolia.gaokao.feature.user.prefer;

public final class PreferChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PreferChangeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.user.prefer.PreferChangeViewModel";
}
