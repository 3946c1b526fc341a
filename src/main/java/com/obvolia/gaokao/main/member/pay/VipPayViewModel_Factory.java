/*
 * Builds VipPayViewModel objects for Dagger. The constructor keeps one Provider per dependency,
 * and get() takes an OrderRepository and a UserRepository from them on each call and hands both to
 * newInstance, which runs the ViewModel constructor.
 */
package com.obvolia.gaokao.main.member.pay;

import com.mj.data.college.repository.OrderRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipPayViewModel_Factory implements Factory<VipPayViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public VipPayViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VipPayViewModel get() {
    // Arguments go in constructor order, order repository first. Each call asks the providers
    // again, so how the repositories are scoped decides whether ViewModels share them.
    return newInstance(orderRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static VipPayViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VipPayViewModel_Factory(orderRepositoryProvider, userRepositoryProvider);
  }

  public static VipPayViewModel newInstance(OrderRepository orderRepository,
      UserRepository userRepository) {
    return new VipPayViewModel(orderRepository, userRepository);
  }
}
