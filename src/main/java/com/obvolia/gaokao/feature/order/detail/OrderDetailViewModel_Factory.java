/*
 * Builds OrderDetailViewModel, which takes no dependencies. create() therefore hands out one
 * shared factory from the holder class, while each get() still constructs a new view model.
 */
package com.obvolia.gaokao.feature.order.detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDetailViewModel_Factory implements Factory<OrderDetailViewModel> {
  @Override
  public OrderDetailViewModel get() {
    return newInstance();
  }

  public static OrderDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderDetailViewModel newInstance() {
    return new OrderDetailViewModel();
  }

  // The instance is created lazily and only once, on the first call to create().
  private static final class InstanceHolder {
    private static final OrderDetailViewModel_Factory INSTANCE = new OrderDetailViewModel_Factory();
  }
}
