/*
 * Supplies the Boolean key set value for OccupationCompensationViewModel by delegating to
 * KeyModule.provide(), which returns true. create() returns the single instance held by
 * InstanceHolder, which is built when that holder class is first initialized. get() boxes the
 * primitive.
 */
package com.obvolia.gaokao.main.rank.compensation;

import dagger.internal.Factory;

public final class OccupationCompensationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OccupationCompensationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OccupationCompensationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OccupationCompensationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OccupationCompensationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
