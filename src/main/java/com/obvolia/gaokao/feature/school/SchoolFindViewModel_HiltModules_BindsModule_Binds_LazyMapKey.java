/*
 * Holds the fully qualified class name that serves as the BindsModule lazy map key. The static
 * field of the view-model type keeps that type referenced.
 */
package com.obvolia.gaokao.feature.school;

public final class SchoolFindViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SchoolFindViewModel keepFieldType;

  public static String lazyClassKeyName =
          "com.obvolia.gaokao.feature.school.SchoolFindViewModel";
}
