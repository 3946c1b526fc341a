/*
 * Exposes KeyModule.provide through the Factory interface so the boolean key-set entry can be
 * requested like any other binding. The factory is stateless, so create always returns the single
 * instance held in InstanceHolder.
 */
package com.obvolia.gaokao.main.home;

import dagger.internal.Factory;

public final class ScoreInputPopupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static ScoreInputPopupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScoreInputPopupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance the first time InstanceHolder is touched, which is the first
     * create call, and class initialization runs only once.
     */
    private static final ScoreInputPopupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScoreInputPopupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
