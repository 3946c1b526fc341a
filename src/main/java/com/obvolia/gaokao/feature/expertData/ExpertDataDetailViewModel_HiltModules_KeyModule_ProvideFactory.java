/*
 * Wraps KeyModule.provide() as a Factory of Boolean, so the key-set marker can be supplied like
 * any other binding. get() boxes the constant true returned by provide().
 */
package com.obvolia.gaokao.feature.expertData;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExpertDataDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Every call returns the same shared instance. This is sound because the factory holds no state.
  public static ExpertDataDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExpertDataDetailViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers creating the single instance until create() first touches it. JVM
  // class initialisation guarantees that creation happens once.
  private static final class InstanceHolder {
    private static final ExpertDataDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpertDataDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
