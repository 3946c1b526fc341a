/*
 * Supplies KeyModule's constant true as a Dagger Factory: get() boxes the value from provide(),
 * which delegates to KeyModule.provide().
 */
package com.obvolia.gaokao.feature.school.detail.subpage.major;

import dagger.internal.Factory;

public final class SchoolMajorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolMajorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolMajorsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory is stateless, so one instance is shared; the holder class is initialized
   * thread-safely on the first call to create.
   */
  private static final class InstanceHolder {
    private static final SchoolMajorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolMajorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
