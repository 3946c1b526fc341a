/*
 * Supplies the key-set entry value for UserAgreementViewModel by delegating to
 * KeyModule.provide(), which returns true. create() always returns one shared instance, built the
 * first time it is asked for.
 */
package com.obvolia.gaokao.main.mine.userAgreement;

import dagger.internal.Factory;

public final class UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserAgreementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
