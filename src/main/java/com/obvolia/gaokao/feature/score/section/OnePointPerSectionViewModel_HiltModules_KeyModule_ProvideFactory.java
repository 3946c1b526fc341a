/*
 * Serves KeyModule's key-set entry for OnePointPerSectionViewModel: get() boxes the result of
 * KeyModule.provide(), and create() always returns one shared, stateless instance.
 */
package com.obvolia.gaokao.feature.score.section;

import dagger.internal.Factory;

public final class OnePointPerSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnePointPerSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnePointPerSectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the shared instance until create() first runs, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final OnePointPerSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnePointPerSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
