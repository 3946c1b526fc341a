/*
 * Holds the CareerIndexDetailViewModel class name as a string for the KeyModule key-set entry,
 * along with a field typed to that class.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career;

public final class CareerIndexDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.obvolia.gaokao.main.rank.hot.Indexs.career.CareerIndexDetailViewModel";

  static CareerIndexDetailViewModel keepFieldType;
}
