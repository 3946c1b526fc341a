/*
 * Supplies new CareerIndexViewModel instances to the dependency graph. The factory keeps a
 * RankRepository provider, and each get() takes a repository from it and passes it to newInstance,
 * which calls the view model constructor.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareerIndexViewModel_Factory implements Factory<CareerIndexViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public CareerIndexViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public CareerIndexViewModel get() {
    // The provider is queried on every call, so successive view models each receive the repository
    // the provider returns at that time.
    return newInstance(rankRepositoryProvider.get());
  }

  public static CareerIndexViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new CareerIndexViewModel_Factory(rankRepositoryProvider);
  }

  public static CareerIndexViewModel newInstance(RankRepository rankRepository) {
    return new CareerIndexViewModel(rankRepository);
  }
}
