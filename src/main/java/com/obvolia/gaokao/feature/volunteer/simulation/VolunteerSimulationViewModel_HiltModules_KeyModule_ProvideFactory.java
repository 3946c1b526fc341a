/*
 * Supplies the Boolean for the key-set entry to Dagger by delegating to KeyModule.provide, which
 * returns true.
 */
package com.obvolia.gaokao.feature.volunteer.simulation;

import dagger.internal.Factory;

public final class VolunteerSimulationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VolunteerSimulationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VolunteerSimulationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is built on first use of InstanceHolder, and JVM class initialization
   * makes that thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final VolunteerSimulationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolunteerSimulationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
