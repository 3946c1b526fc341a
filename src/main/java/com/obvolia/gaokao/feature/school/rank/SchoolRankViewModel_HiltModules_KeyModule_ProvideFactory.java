/*
 * Supplies KeyModule's key-set value to Dagger. Both get() and provide() delegate to
 * KeyModule.provide(). create() hands out a single instance from a nested holder class.
 */
package com.obvolia.gaokao.feature.school.rank;

import dagger.internal.Factory;

public final class SchoolRankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolRankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolRankViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first access, so the instance is created lazily and only
     * once.
     */
    private static final SchoolRankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolRankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
