/*
 * Holds VolunteerEditViewModel's class name as the KeyModule map key, and a field keeping that
 * type referenced.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit;

public final class VolunteerEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.my.edit.VolunteerEditViewModel";

  static VolunteerEditViewModel keepFieldType;
}
