/*
 * Names FullInstituteViewModel as a string key for the KeyModule.provide key-set entry, without
 * loading the class.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute;

public final class FullInstituteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FullInstituteViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.school.detail.fullInstitute.FullInstituteViewModel";
}
