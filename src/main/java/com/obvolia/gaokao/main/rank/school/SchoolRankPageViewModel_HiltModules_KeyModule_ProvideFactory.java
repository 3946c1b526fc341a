/*
 * Gives Dagger the KeyModule boolean through a single shared factory. create() returns the
 * instance from InstanceHolder, and get() boxes provide(), which delegates to KeyModule.provide()
 * and returns true.
 */
package com.obvolia.gaokao.main.rank.school;

import dagger.internal.Factory;

public final class SchoolRankPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolRankPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolRankPageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the instance until create() first reads it, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final SchoolRankPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolRankPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
