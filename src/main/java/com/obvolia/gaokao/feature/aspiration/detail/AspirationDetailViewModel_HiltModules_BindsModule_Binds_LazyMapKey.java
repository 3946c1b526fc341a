/*
 * Keeps, as a string, the class name used as the lazy map key for the BindsModule entry, plus a
 * field typed as that view model.
 */
package com.obvolia.gaokao.feature.aspiration.detail;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AspirationDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.aspiration.detail.AspirationDetailViewModel";

  @SuppressWarnings("unused")
  static AspirationDetailViewModel keepFieldType;
}
