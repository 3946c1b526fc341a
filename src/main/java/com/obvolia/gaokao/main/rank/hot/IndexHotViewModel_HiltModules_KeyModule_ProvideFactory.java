/*
 * Supplies the key-set entry for IndexHotViewModel. get() boxes the result of provide(), which
 * forwards to KeyModule.provide() and so is true.
 */
package com.obvolia.gaokao.main.rank.hot;

import dagger.internal.Factory;

public final class IndexHotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IndexHotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IndexHotViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is loaded on its first use, so create() returns one shared instance that is built
   * lazily.
   */
  private static final class InstanceHolder {
    private static final IndexHotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndexHotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
