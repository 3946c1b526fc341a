/*
 * Builds HeatRankPageViewModel from a RankRepository obtained through an injected provider. get()
 * queries the provider at call time and passes the result to newInstance, which invokes the
 * constructor, so each get() produces a new view model. create() only stores the provider.
 */
package com.obvolia.gaokao.main.rank.heat;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeatRankPageViewModel_Factory implements Factory<HeatRankPageViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public HeatRankPageViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public HeatRankPageViewModel get() {
    return newInstance(rankRepositoryProvider.get());
  }

  public static HeatRankPageViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new HeatRankPageViewModel_Factory(rankRepositoryProvider);
  }

  public static HeatRankPageViewModel newInstance(RankRepository rankRepository) {
    return new HeatRankPageViewModel(rankRepository);
  }
}
