/*
 * Holds LoginViewModel's fully qualified name as a string for the binding's lazy class key.
 */
package com.obvolia.gaokao.feature.user.login;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.user.login.LoginViewModel";
}
