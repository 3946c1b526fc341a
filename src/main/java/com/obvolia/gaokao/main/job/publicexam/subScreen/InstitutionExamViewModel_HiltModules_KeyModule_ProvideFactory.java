/*
 * Provides KeyModule's constant true through a Dagger Factory<Boolean>. create hands out one
 * shared instance, and get boxes the primitive that provide returns from the module.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class InstitutionExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InstitutionExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded once, on the first call, so this always returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InstitutionExamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final InstitutionExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InstitutionExamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
