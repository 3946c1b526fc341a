/*
 * Turns KeyModule.provide() into a Factory of Boolean so the key-set marker can be supplied as a
 * binding. get() boxes the constant true returned by provide().
 */
package com.obvolia.gaokao.feature.order.detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the same stateless instance on every call.
  public static OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class delays creating the instance until create() first runs. JVM class
  // initialisation ensures it is created once.
  private static final class InstanceHolder {
    private static final OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
