/*
 * Serves KeyModule's constant true as a Dagger factory. create returns one shared instance, get
 * boxes the result of provide, and provide calls the module method.
 */
package com.obvolia.gaokao.main.job.publicexam;

import dagger.internal.Factory;

public final class PublicExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PublicExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder's static initializer runs once, on the first call, and later calls reuse that
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PublicExamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PublicExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublicExamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
