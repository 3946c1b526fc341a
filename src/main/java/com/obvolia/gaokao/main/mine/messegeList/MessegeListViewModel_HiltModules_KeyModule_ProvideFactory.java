/*
 * Exposes KeyModule.provide() to Dagger as a Factory<Boolean>. create() returns one shared
 * instance, which the nested holder class builds lazily on first use.
 */
package com.obvolia.gaokao.main.mine.messegeList;

import dagger.internal.Factory;

public final class MessegeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true is autoboxed into the Boolean that Factory requires.
    return provide();
  }

  public static MessegeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessegeListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MessegeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessegeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
