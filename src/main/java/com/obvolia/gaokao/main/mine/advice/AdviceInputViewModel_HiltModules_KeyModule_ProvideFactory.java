/*
 * Supplies the key-set entry for AdviceInputViewModel. get() boxes the true from
 * KeyModule.provide, and create() returns one shared instance that a nested holder class builds on
 * first use.
 */
package com.obvolia.gaokao.main.mine.advice;

import dagger.internal.Factory;

public final class AdviceInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdviceInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdviceInputViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdviceInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdviceInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
