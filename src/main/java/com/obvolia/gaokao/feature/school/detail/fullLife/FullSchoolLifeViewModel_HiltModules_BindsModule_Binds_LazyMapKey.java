/*
 * Names FullSchoolLifeViewModel as a string key for the BindsModule.binds map entry, without
 * loading the class.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife;

public final class FullSchoolLifeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FullSchoolLifeViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.fullLife.FullSchoolLifeViewModel";
}
