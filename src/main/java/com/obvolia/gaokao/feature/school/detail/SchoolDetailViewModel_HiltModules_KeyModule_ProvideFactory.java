/*
 * Produces the KeyModule map value. get() and provide() both call through to KeyModule.provide(),
 * and create() returns the one shared factory instance.
 */
package com.obvolia.gaokao.feature.school.detail;

import dagger.internal.Factory;

public final class SchoolDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized lazily on the first create() call, and the JVM guarantees that
   * happens once and is thread-safe.
   */
  private static final class InstanceHolder {
    private static final SchoolDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
