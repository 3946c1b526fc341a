/*
 * Names OccupationCompensationViewModel by its fully qualified class name for BindsModule's lazy
 * map key, and keepFieldType keeps the type referenced.
 */
package com.obvolia.gaokao.main.rank.compensation;

public final class OccupationCompensationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OccupationCompensationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.compensation.OccupationCompensationViewModel";
}
