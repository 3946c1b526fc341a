/*
 * Builds RankViewModel from a RankRepository obtained through an injected provider. get() asks the
 * provider at call time and passes the result to newInstance, which calls the constructor, so
 * every get() returns a new view model. create() only stores the provider.
 */
package com.obvolia.gaokao.main.rank;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankViewModel_Factory implements Factory<RankViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public RankViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public RankViewModel get() {
    return newInstance(rankRepositoryProvider.get());
  }

  public static RankViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new RankViewModel_Factory(rankRepositoryProvider);
  }

  public static RankViewModel newInstance(RankRepository rankRepository) {
    return new RankViewModel(rankRepository);
  }
}
