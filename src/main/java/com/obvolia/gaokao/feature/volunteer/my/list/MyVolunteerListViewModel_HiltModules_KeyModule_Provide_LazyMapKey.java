/*
 * Holds MyVolunteerListViewModel's class name as the KeyModule map key, and a field keeping that
 * type referenced.
 */
package com.obvolia.gaokao.feature.volunteer.my.list;

public final class MyVolunteerListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.volunteer.my.list.MyVolunteerListViewModel";

  static MyVolunteerListViewModel keepFieldType;
}
