/*
 * Supplies KeyModule's key-set value by calling KeyModule.provide, which always returns true, so
 * get only boxes that result. The factory has no fields, so create returns the single instance
 * kept in InstanceHolder, which the JVM builds lazily on first access.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class SelectedGraduateExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectedGraduateExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectedGraduateExamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SelectedGraduateExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectedGraduateExamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
