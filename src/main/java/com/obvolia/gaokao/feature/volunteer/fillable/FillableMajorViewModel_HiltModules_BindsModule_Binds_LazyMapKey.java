/*
 * Holds the FillableMajorViewModel class key as a name string, and the typed field keeps the class
 * referenced.
 */
package com.obvolia.gaokao.feature.volunteer.fillable;

public final class FillableMajorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.fillable.FillableMajorViewModel";

  static FillableMajorViewModel keepFieldType;
}
