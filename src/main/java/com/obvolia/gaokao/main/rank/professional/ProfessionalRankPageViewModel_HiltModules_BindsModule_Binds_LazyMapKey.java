/*
 * Stores the fully qualified name used as the lazy class key of the BindsModule binding, so it
 * must equal ProfessionalRankPageViewModel's real class name.
 */
package com.obvolia.gaokao.main.rank.professional;

public final class ProfessionalRankPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfessionalRankPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.professional.ProfessionalRankPageViewModel";
}
