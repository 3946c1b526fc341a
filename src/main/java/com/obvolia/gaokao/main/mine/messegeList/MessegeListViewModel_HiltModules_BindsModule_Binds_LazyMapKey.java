package com.obvolia.gaokao.main.mine.messegeList;

/**
 * A class to create String constants to be used as map keys for ViewModels @LazyClassKey.
 */
@SuppressWarnings("unchecked")
public final class MessegeListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The fully-qualified class names to be used as keys in a {@code Map<String, Provider<ViewModel>>}.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.messegeList.MessegeListViewModel";

  /**
   * Never assigned in this class; it only ties the string key to the view model type.
   */
  static MessegeListViewModel keepFieldType;
}
