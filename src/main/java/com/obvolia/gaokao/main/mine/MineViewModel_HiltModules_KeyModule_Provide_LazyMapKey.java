/*
 * Holds the string class key for MineViewModel's key-set entry, and the typed field keeps the
 * class referenced.
 */
package com.obvolia.gaokao.main.mine;

public final class MineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.MineViewModel";
}
