/*
 * Returns the key-set value for MemberViewModel by forwarding to KeyModule.provide, which always
 * yields true. The factory is stateless, so create shares the single instance that InstanceHolder
 * creates lazily.
 */
package com.obvolia.gaokao.main.member;

import dagger.internal.Factory;

public final class MemberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MemberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MemberViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MemberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
