/*
 * Supplies the key-set entry for VipPayViewModel. get() boxes the true that KeyModule.provide
 * returns, and create() returns one shared instance that a nested holder class builds on first
 * use.
 */
package com.obvolia.gaokao.main.member.pay;

import dagger.internal.Factory;

public final class VipPayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VipPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VipPayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VipPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VipPayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
