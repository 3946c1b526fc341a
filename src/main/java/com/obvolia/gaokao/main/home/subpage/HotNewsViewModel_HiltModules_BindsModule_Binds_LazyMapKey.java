/*
 * Fully qualified name of HotNewsViewModel, the string form of the BindsModule key.
 */
package com.obvolia.gaokao.main.home.subpage;

public final class HotNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HotNewsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.subpage.HotNewsViewModel";
}
