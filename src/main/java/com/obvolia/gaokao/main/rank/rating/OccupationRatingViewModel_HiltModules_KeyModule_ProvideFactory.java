/*
 * Supplies KeyModule's boolean to Dagger through one shared factory. create() returns the single
 * instance held in InstanceHolder, and get() boxes the result of provide(), which forwards to
 * KeyModule.provide() and so yields true.
 */
package com.obvolia.gaokao.main.rank.rating;

import dagger.internal.Factory;

public final class OccupationRatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OccupationRatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OccupationRatingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class is initialized only when create() first reads INSTANCE, so the factory
   * is built lazily, and JVM class initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final OccupationRatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OccupationRatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
