/*
 * Pairs the view model's class name, held as the string key, with a static field of that view
 * model's type.
 */
package com.obvolia.gaokao.feature.aspiration;

public final class AspirationInputViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AspirationInputViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.aspiration.AspirationInputViewModel";
}
