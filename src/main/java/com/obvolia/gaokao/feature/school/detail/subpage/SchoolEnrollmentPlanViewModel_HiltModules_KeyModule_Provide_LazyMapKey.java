/*
 * Gives KeyModule's lazy map key as the view model's class-name string, plus a field of that class
 * type.
 */
package com.obvolia.gaokao.feature.school.detail.subpage;

public final class SchoolEnrollmentPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      "com.obvolia.gaokao.feature.school.detail.subpage.SchoolEnrollmentPlanViewModel";

  static SchoolEnrollmentPlanViewModel keepFieldType;
}
