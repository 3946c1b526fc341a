/*
 * Fully qualified name of IndexHeatViewModel, the string form of the BindsModule key.
 */
package com.obvolia.gaokao.main.home.subpage;

public final class IndexHeatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static IndexHeatViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.subpage.IndexHeatViewModel";
}
