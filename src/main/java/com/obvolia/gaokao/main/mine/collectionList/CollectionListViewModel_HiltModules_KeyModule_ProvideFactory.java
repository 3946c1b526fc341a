/*
 * Supplies the key-set entry for CollectionListViewModel. get() boxes the true from
 * KeyModule.provide, and create() returns one shared instance that a nested holder class builds
 * lazily on first access.
 */
package com.obvolia.gaokao.main.mine.collectionList;

import dagger.internal.Factory;

public final class CollectionListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollectionListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollectionListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CollectionListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
