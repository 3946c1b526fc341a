/*
 * Names HomeViewModel by its fully qualified class name, the string form of the BindsModule map
 * key.
 */
package com.obvolia.gaokao.main.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.HomeViewModel";
}
