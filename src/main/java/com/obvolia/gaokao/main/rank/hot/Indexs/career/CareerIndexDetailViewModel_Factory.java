/*
 * Supplies new CareerIndexDetailViewModel instances to the dependency graph. The factory stores a
 * RankRepository provider, and each get() takes a repository from it and passes it to newInstance,
 * which runs the view model constructor. The static create() and newInstance() offer the same
 * steps without a factory object.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareerIndexDetailViewModel_Factory implements Factory<CareerIndexDetailViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public CareerIndexDetailViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public CareerIndexDetailViewModel get() {
    // The provider is read again on every call, so each view model gets whatever repository the
    // provider supplies at that moment.
    return newInstance(rankRepositoryProvider.get());
  }

  public static CareerIndexDetailViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new CareerIndexDetailViewModel_Factory(rankRepositoryProvider);
  }

  public static CareerIndexDetailViewModel newInstance(RankRepository rankRepository) {
    return new CareerIndexDetailViewModel(rankRepository);
  }
}
