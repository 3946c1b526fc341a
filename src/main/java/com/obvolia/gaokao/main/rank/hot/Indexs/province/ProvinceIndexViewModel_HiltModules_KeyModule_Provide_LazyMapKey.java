/*
 * Supplies ProvinceIndexViewModel's full class name as the string key for the KeyModule key-set
 * entry.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province;

public final class ProvinceIndexViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.hot.Indexs.province.ProvinceIndexViewModel";

  static ProvinceIndexViewModel keepFieldType;
}
