/*
 * Provides the fully qualified class name that serves as the BindsModule lazy map key. The static
 * field of type SchoolDetailViewModel keeps that class referenced.
 */
package com.obvolia.gaokao.feature.school.detail;

public final class SchoolDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SchoolDetailViewModel keepFieldType;

  public static String lazyClassKeyName =
          "com.obvolia.gaokao.feature.school.detail.SchoolDetailViewModel";
}
