/*
 * Supplies KeyModule's constant true through Dagger's Factory interface: get() boxes whatever
 * provide() returns, and provide() delegates to KeyModule.provide().
 */
package com.obvolia.gaokao.feature.school.detail.subpage;

import dagger.internal.Factory;

public final class SchoolEnrollmentPlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolEnrollmentPlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolEnrollmentPlanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory has no state, so a single instance serves every caller; the holder class is
   * initialized thread-safely on first access.
   */
  private static final class InstanceHolder {
    private static final SchoolEnrollmentPlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolEnrollmentPlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
