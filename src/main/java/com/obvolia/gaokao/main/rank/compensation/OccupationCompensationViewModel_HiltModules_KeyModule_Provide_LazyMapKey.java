/*
 * Names OccupationCompensationViewModel by its fully qualified class name for KeyModule's key set
 * entry, and keepFieldType keeps the type referenced.
 */
package com.obvolia.gaokao.main.rank.compensation;

public final class OccupationCompensationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OccupationCompensationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.compensation.OccupationCompensationViewModel";
}
