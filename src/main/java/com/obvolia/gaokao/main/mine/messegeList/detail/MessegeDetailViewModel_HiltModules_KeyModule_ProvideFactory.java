/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. Only one instance is shared, through
 * create() and a lazily loaded holder class.
 */
package com.obvolia.gaokao.main.mine.messegeList.detail;

import dagger.internal.Factory;

public final class MessegeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MessegeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessegeDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first call to create().
     */
    private static final MessegeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessegeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
