/*
 * Supplies the KeyModule map value. get() and provide() both delegate to KeyModule.provide(), and
 * create() returns one shared instance.
 */
package com.obvolia.gaokao.feature.school;

import dagger.internal.Factory;

public final class SchoolFindViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolFindViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolFindViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first call to create(), and the JVM makes that
   * initialization thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SchoolFindViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolFindViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
