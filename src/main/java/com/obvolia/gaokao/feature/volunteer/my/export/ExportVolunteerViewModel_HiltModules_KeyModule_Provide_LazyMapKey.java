/*
 * Holds ExportVolunteerViewModel's class name as the KeyModule map key, and a field keeping that
 * type referenced.
 */
package com.obvolia.gaokao.feature.volunteer.my.export;

public final class ExportVolunteerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.my.export.ExportVolunteerViewModel";

  static ExportVolunteerViewModel keepFieldType;
}
