/*
 * Serves KeyModule's constant true through a Dagger Factory<Boolean>. create returns a single
 * shared instance, and both get and provide resolve to the module method.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class ProvincialExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProvincialExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized once, on the first call, and later calls return that same
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProvincialExamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProvincialExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvincialExamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
