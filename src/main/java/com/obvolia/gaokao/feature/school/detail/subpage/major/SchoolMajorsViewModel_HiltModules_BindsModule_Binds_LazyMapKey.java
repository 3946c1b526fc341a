/*
 * Gives BindsModule's lazy map key as the view model's class-name string, plus a field of that
 * class type.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.major;

public final class SchoolMajorsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "com.obvolia.gaokao.feature.school.detail.subpage.major.SchoolMajorsViewModel";

  static SchoolMajorsViewModel keepFieldType;
}
