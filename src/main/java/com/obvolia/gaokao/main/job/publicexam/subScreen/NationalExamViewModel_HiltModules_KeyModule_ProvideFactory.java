/*
 * Exposes KeyModule's constant true as a Dagger factory. One shared instance comes from create,
 * and get boxes the value that provide returns from the module.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class NationalExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NationalExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first call only, so every caller shares one factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NationalExamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NationalExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NationalExamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
