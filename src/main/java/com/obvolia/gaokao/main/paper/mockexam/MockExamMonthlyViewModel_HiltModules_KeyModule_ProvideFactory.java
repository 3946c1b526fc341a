/*
 * Supplies the key set's Boolean value for MockExamMonthlyViewModel by delegating to
 * KeyModule.provide(), which returns true. create() hands out one shared instance from
 * InstanceHolder, and get() boxes the primitive result.
 */
package com.obvolia.gaokao.main.paper.mockexam;

import dagger.internal.Factory;

public final class MockExamMonthlyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MockExamMonthlyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MockExamMonthlyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MockExamMonthlyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MockExamMonthlyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
