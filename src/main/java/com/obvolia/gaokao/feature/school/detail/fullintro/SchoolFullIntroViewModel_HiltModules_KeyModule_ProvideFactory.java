/*
 * Supplies KeyModule's true key-set marker as a Dagger Factory; create returns one shared
 * instance, and get boxes the result of provide.
 */
package com.obvolia.gaokao.feature.school.detail.fullintro;

import dagger.internal.Factory;

public final class SchoolFullIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SchoolFullIntroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchoolFullIntroViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization builds this once, on the first call to create.
     */
    private static final SchoolFullIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchoolFullIntroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
