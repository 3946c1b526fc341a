/*
 * Holds the view model's fully qualified class name as a string, plus a field typed to that class.
 */
package com.obvolia.gaokao.main.mine.userAgreement;

public final class UserAgreementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserAgreementViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.userAgreement.UserAgreementViewModel";
}
