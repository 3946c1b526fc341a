/*
 * Pairs the view model's fully qualified name, used as the lazy map key for the binds entry, with
 * a field of its type.
 */
package com.obvolia.gaokao.feature.version;

public final class VersionUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VersionUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.version.VersionUpdateViewModel";
}
