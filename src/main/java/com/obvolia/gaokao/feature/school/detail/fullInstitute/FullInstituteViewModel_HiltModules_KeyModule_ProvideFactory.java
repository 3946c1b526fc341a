/*
 * Supplies KeyModule's true key-set marker as a Dagger Factory; create returns one shared
 * instance, and get boxes the result of provide.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute;

import dagger.internal.Factory;

public final class FullInstituteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FullInstituteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FullInstituteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization builds this once, on the first call to create.
     */
    private static final FullInstituteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullInstituteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
