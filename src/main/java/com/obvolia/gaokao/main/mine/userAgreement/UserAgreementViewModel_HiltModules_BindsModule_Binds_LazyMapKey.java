/*
 * Keeps the view model's fully qualified class name as a string key, with a field typed to that
 * class.
 */
package com.obvolia.gaokao.main.mine.userAgreement;

public final class UserAgreementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserAgreementViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.userAgreement.UserAgreementViewModel";
}
