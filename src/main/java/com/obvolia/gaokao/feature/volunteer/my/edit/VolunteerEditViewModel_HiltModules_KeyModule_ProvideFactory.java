/*
 * Supplies the key-set entry value for VolunteerEditViewModel. get() boxes the result of
 * provide(), which delegates to KeyModule.provide() and so returns true.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit;

import dagger.internal.Factory;

public final class VolunteerEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VolunteerEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory keeps no state, so one instance is shared by all callers; it is created when
    // InstanceHolder first loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VolunteerEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VolunteerEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolunteerEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
