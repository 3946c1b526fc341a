/*
 * Supplies the Boolean for the KeyModule key set entry by calling KeyModule.provide, which always
 * returns true. The create method returns one shared instance held in InstanceHolder. Java creates
 * that instance only when the holder class is first used.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam;

import dagger.internal.Factory;

public final class MockExamDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MockExamDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MockExamDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MockExamDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MockExamDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
