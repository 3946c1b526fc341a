/*
 * Keeps, as a string, the class name behind the KeyModule lazy map key, plus a field of the view
 * model's type.
 */
package com.obvolia.gaokao.feature.aspiration.my;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAspirationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.aspiration.my.MyAspirationViewModel";

  @SuppressWarnings("unused")
  static MyAspirationViewModel keepFieldType;
}
