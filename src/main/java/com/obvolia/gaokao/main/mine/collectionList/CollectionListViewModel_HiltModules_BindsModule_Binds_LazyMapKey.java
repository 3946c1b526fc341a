/*
 * Names CollectionListViewModel as a string map key, and the typed field keeps the class
 * referenced at runtime.
 */
package com.obvolia.gaokao.main.mine.collectionList;

public final class CollectionListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CollectionListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.collectionList.CollectionListViewModel";
}
