/*
 * Holds the fully qualified class name that serves as the string map key for KeyModule's key-set
 * entry.
 */
package com.obvolia.gaokao.feature.materials;

public final class MyMaterialsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.materials.MyMaterialsViewModel";

  // Field to make qualified names work
  @SuppressWarnings("unused")
  static MyMaterialsViewModel keepFieldType;
}
