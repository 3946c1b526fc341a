/*
 * Wraps KeyModule.provide in a Factory of Boolean. Since the factory keeps no state, create hands
 * out one shared instance, built by the JVM when InstanceHolder is first loaded.
 */
package com.obvolia.gaokao.main.home.subpage;

import dagger.internal.Factory;

public final class FollowedSchoolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the true returned by provide.
    return provide();
  }

  public static FollowedSchoolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FollowedSchoolViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FollowedSchoolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowedSchoolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
