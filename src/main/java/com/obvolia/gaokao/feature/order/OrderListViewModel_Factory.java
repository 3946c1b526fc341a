/*
 * Builds OrderListViewModel instances from a single OrderRepository provider. Each get() call asks
 * the provider for a repository and passes it to newInstance, which calls the constructor.
 * create() wraps a provider into a new factory.
 */
package com.obvolia.gaokao.feature.order;

import com.mj.data.college.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderListViewModel_Factory implements Factory<OrderListViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public OrderListViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderListViewModel get() {
    // The repository is fetched per call, so each get() constructs a new view model.
    return newInstance(orderRepositoryProvider.get());
  }

  public static OrderListViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderListViewModel_Factory(orderRepositoryProvider);
  }

  // Builds the view model directly from a repository that is already in hand, with no provider
  // involved.
  public static OrderListViewModel newInstance(OrderRepository orderRepository) {
    return new OrderListViewModel(orderRepository);
  }
}
