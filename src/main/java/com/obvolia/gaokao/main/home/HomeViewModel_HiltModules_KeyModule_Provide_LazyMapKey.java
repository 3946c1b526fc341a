/*
 * Names HomeViewModel by its fully qualified class name, the string form of the KeyModule map key.
 */
package com.obvolia.gaokao.main.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.HomeViewModel";
}
