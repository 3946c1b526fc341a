/*
 * Hands KeyModule's boolean to Dagger as a Factory<Boolean>. Both get and the static provide
 * forward to KeyModule.provide, so every call returns true, and create always returns one shared
 * instance.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score;

import dagger.internal.Factory;

public final class SchoolCollegeScoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolCollegeScoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolCollegeScoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final SchoolCollegeScoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolCollegeScoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
