/*
 * Supplies the key-set entry value for MyVolunteerListViewModel. get() boxes the result of
 * provide(), which delegates to KeyModule.provide() and therefore returns true.
 */
package com.obvolia.gaokao.feature.volunteer.my.list;

import dagger.internal.Factory;

public final class MyVolunteerListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyVolunteerListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory keeps no state, so one instance is shared by all callers; it is created when
    // InstanceHolder first loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyVolunteerListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyVolunteerListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyVolunteerListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
