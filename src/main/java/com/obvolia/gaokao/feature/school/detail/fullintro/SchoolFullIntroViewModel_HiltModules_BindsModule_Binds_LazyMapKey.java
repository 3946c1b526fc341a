/*
 * Names SchoolFullIntroViewModel as a string key for the BindsModule.binds map entry, without
 * loading the class.
 */
package com.obvolia.gaokao.feature.school.detail.fullintro;

public final class SchoolFullIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SchoolFullIntroViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.fullintro.SchoolFullIntroViewModel";
}
