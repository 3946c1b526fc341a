/*
 * Adapts KeyModule.provide to Dagger's Factory interface. create returns one shared instance from
 * a holder class that is initialised on first use. get returns the constant true as a Boolean.
 */
package com.obvolia.gaokao.feature.aspiration.my;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SendEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SendEmailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SendEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
