/*
 * Holds LoginViewModel's fully qualified name as the lazy class key of the key-set entry.
 */
package com.obvolia.gaokao.feature.user.login;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.user.login.LoginViewModel";
}
