/*
 * Fully qualified name of FollowedSchoolViewModel, serving as the string form of the KeyModule map
 * key.
 */
package com.obvolia.gaokao.main.home.subpage;

public final class FollowedSchoolViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FollowedSchoolViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.home.subpage.FollowedSchoolViewModel";
}
