/*
 * Supplies the key set value for HeatRankPageViewModel by delegating to KeyModule.provide().
 * create() returns one shared instance that InstanceHolder builds on first use, and get() boxes
 * the boolean into a Boolean.
 */
package com.obvolia.gaokao.main.rank.heat;

import dagger.internal.Factory;

public final class HeatRankPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HeatRankPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HeatRankPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HeatRankPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeatRankPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
