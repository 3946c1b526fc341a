/*
 * Feeds the key set entry for RankViewModel by delegating to KeyModule.provide(). InstanceHolder
 * is initialized on the first create() call, so one instance is built lazily and then reused.
 */
package com.obvolia.gaokao.main.rank;

import dagger.internal.Factory;

public final class RankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RankViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
