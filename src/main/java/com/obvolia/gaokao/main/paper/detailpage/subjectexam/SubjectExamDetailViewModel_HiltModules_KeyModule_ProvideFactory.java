/*
 * Supplies the Boolean for the subject exam KeyModule entry by calling KeyModule.provide, which
 * always returns true. The create method returns one shared instance from InstanceHolder. Java
 * creates that instance when the holder class is first used.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam;

import dagger.internal.Factory;

public final class SubjectExamDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubjectExamDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubjectExamDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SubjectExamDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubjectExamDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
