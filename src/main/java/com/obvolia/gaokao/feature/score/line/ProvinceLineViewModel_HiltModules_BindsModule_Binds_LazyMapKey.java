/*
 * Stores the view model's class name as a string key for the lazy map binding.
 */
package com.obvolia.gaokao.feature.score.line;

public final class ProvinceLineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProvinceLineViewModel keepFieldType;
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.score.line.ProvinceLineViewModel";
}
