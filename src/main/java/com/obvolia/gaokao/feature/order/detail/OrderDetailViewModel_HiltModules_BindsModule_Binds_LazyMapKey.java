/*
 * Holds the fully qualified class name that serves as the string map key for BindsModule's view
 * model binding.
 */
package com.obvolia.gaokao.feature.order.detail;

public final class OrderDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.order.detail.OrderDetailViewModel";

  // Field to make qualified names work
  @SuppressWarnings("unused")
  static OrderDetailViewModel keepFieldType;
}
