/*
 * Keeps, as a string, the class name used for the KeyModule lazy map key, along with a field of
 * the view model's type.
 */
package com.obvolia.gaokao.feature.aspiration.my;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.aspiration.my.SendEmailViewModel";

  @SuppressWarnings("unused")
  static SendEmailViewModel keepFieldType;
}
