/*
 * Presents KeyModule.provide() as a Dagger Factory of Boolean. create() returns one shared
 * instance from a holder class that the JVM loads lazily the first time it is touched. get() boxes
 * the result, which is always true.
 */
package com.obvolia.gaokao.main.rank.professional;

import dagger.internal.Factory;

public final class ProfessionalRankPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfessionalRankPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfessionalRankPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProfessionalRankPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfessionalRankPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
