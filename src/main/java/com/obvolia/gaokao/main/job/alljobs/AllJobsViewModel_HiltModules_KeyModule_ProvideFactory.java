/*
 * Supplies the AllJobsViewModel key-set marker by delegating to KeyModule.provide(), with create()
 * handing back one shared instance.
 */
package com.obvolia.gaokao.main.job.alljobs;

import dagger.internal.Factory;

public final class AllJobsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AllJobsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AllJobsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first loads InstanceHolder.
     */
    private static final AllJobsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllJobsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
