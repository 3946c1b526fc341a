/*
 * Builds SpecialIndexViewModel objects for Dagger from a RankRepository provider. get() draws a
 * repository from the provider on each call and passes it to newInstance. Nothing is cached here,
 * so every get() yields a separate view model.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialIndexViewModel_Factory implements Factory<SpecialIndexViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public SpecialIndexViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public SpecialIndexViewModel get() {
    return newInstance(rankRepositoryProvider.get());
  }

  public static SpecialIndexViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new SpecialIndexViewModel_Factory(rankRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository and need no provider.
   */
  public static SpecialIndexViewModel newInstance(RankRepository rankRepository) {
    return new SpecialIndexViewModel(rankRepository);
  }
}
