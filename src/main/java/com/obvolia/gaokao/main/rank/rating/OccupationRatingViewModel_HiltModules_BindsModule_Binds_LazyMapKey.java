/*
 * Holds the fully qualified name of OccupationRatingViewModel as the key text for the BindsModule
 * map entry, next to a static field typed with that class.
 */
package com.obvolia.gaokao.main.rank.rating;

public final class OccupationRatingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.rating.OccupationRatingViewModel";

  static OccupationRatingViewModel keepFieldType;
}
