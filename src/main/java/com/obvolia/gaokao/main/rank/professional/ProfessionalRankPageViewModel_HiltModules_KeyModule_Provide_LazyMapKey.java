/*
 * Repeats the class name of the BindsModule key holder for the KeyModule key-set entry, so both
 * entries refer to the same view model.
 */
package com.obvolia.gaokao.main.rank.professional;

public final class ProfessionalRankPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfessionalRankPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.rank.professional.ProfessionalRankPageViewModel";
}
