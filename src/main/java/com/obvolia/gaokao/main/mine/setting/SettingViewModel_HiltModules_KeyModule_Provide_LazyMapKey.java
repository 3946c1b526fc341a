package com.obvolia.gaokao.main.mine.setting;

/**
 * A class to create String constants to be used as map keys for ViewModels @LazyClassKey.
 */
@SuppressWarnings("unchecked")
public final class SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The fully-qualified class names to be used as keys in a {@code Map<String, Provider<ViewModel>>}.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.setting.SettingViewModel";

  /**
   * Never assigned here; the field only links this string key to the view model type.
   */
  static SettingViewModel keepFieldType;
}
