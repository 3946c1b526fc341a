/*
 * Supplies the Boolean for the sprint topics KeyModule entry by calling KeyModule.provide, which
 * always returns true. The create method returns a single shared instance from InstanceHolder.
 * Java builds that instance the first time the holder class is used, with no explicit locking.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam;

import dagger.internal.Factory;

public final class MockExamSprintTopicsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MockExamSprintTopicsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MockExamSprintTopicsDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MockExamSprintTopicsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MockExamSprintTopicsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
