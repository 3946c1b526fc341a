/*
 * Holds the fully qualified name of OccupationRatingViewModel as the key text for the KeyModule
 * key set entry, next to a static field typed with that class.
 */
package com.obvolia.gaokao.main.rank.rating;

public final class OccupationRatingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.rating.OccupationRatingViewModel";

  static OccupationRatingViewModel keepFieldType;
}
