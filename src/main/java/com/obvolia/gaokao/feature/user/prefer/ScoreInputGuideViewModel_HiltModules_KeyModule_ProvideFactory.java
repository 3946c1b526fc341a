/*
 * Offers ScoreInputGuideViewModel's KeyModule.provide as a Dagger factory of Boolean with one
 * shared instance.
 */
package com.obvolia.gaokao.feature.user.prefer;

import dagger.internal.Factory;

public final class ScoreInputGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScoreInputGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScoreInputGuideViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first create() call, so
     * construction is lazy and happens once.
     */
    private static final ScoreInputGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScoreInputGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
