/*
 * Wraps KeyModule.provide in Dagger's Factory interface. create hands back one shared instance
 * from a holder class that is initialised on first use. get returns the constant true, boxed as a
 * Boolean.
 */
package com.obvolia.gaokao.feature.aspiration.my;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAspirationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyAspirationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyAspirationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyAspirationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyAspirationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
