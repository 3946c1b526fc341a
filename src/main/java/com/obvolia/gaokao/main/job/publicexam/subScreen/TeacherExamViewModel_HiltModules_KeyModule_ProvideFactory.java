/*
 * Backs the key-set entry for TeacherExamViewModel: get and provide both forward to
 * KeyModule.provide and return true. Because nothing is stored, create hands out the one lazily
 * built InstanceHolder instance.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class TeacherExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeacherExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeacherExamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TeacherExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherExamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
