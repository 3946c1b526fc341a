/*
 * Hands KeyModule's boolean to Dagger as a Factory<Boolean>. Both get and the static provide
 * forward to KeyModule.provide, so every call returns true, and create always returns one shared
 * instance.
 */
package com.obvolia.gaokao.feature.school.filter;

import dagger.internal.Factory;

public final class SchoolFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolFilterViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE once, on first use by create.
   */
  private static final class InstanceHolder {
    private static final SchoolFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
