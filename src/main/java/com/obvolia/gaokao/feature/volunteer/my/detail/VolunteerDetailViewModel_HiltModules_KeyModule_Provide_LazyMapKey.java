/*
 * Gives the key-set binding the same class-name key, kept in a holder of its own.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail;

public final class VolunteerDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.my.detail.VolunteerDetailViewModel";

  static VolunteerDetailViewModel keepFieldType;
}
