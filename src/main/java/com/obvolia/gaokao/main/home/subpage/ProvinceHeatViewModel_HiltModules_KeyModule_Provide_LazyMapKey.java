/*
 * Key name and typed field for the key-set entry of ProvinceHeatViewModel rather than its binding.
 */
package com.obvolia.gaokao.main.home.subpage;

public final class ProvinceHeatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.subpage.ProvinceHeatViewModel";

  static ProvinceHeatViewModel keepFieldType;
}
