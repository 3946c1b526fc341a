package com.obvolia.gaokao.main.mine.messegeList.detail;

/**
 * A class to create String constants to be used as map keys for ViewModels @LazyClassKey.
 */
@SuppressWarnings("unchecked")
public final class MessegeDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The fully-qualified class names to be used as keys in a {@code Map<String, Provider<ViewModel>>}.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.messegeList.detail.MessegeDetailViewModel";

  /**
   * Never assigned in this class; the field only ties the string key to the view model type.
   */
  static MessegeDetailViewModel keepFieldType;
}
