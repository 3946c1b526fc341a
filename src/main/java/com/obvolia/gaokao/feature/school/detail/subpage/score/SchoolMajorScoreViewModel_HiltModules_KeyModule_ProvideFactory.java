/*
 * Hands KeyModule's boolean to Dagger as a Factory<Boolean>. Both get and the static provide
 * forward to KeyModule.provide, so every call returns true, and create always returns one shared
 * instance.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score;

import dagger.internal.Factory;

public final class SchoolMajorScoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolMajorScoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolMajorScoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE once, when create first touches this holder.
   */
  private static final class InstanceHolder {
    private static final SchoolMajorScoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolMajorScoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
