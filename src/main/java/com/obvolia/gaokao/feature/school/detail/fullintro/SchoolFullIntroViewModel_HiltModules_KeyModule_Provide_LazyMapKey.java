/*
 * Names SchoolFullIntroViewModel as a string key for the KeyModule.provide key-set entry, without
 * loading the class.
 */
package com.obvolia.gaokao.feature.school.detail.fullintro;

public final class SchoolFullIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SchoolFullIntroViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.fullintro.SchoolFullIntroViewModel";
}
