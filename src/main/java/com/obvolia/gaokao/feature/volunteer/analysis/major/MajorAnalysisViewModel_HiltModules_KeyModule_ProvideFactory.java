/*
 * Serves the KeyModule key-set value as a Dagger Factory. get() boxes the result of
 * KeyModule.provide(), which returns true. create() returns one shared instance, which the holder
 * class creates when it is first used.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major;

import dagger.internal.Factory;

public final class MajorAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MajorAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MajorAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MajorAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MajorAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
