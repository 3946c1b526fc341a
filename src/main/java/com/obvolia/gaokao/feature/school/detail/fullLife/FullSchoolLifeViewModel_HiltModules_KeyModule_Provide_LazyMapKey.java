/*
 * Names FullSchoolLifeViewModel as a string key for the KeyModule.provide key-set entry, without
 * loading the class.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife;

public final class FullSchoolLifeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FullSchoolLifeViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.fullLife.FullSchoolLifeViewModel";
}
