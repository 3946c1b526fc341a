/*
 * Builds SpecialIndexDetailViewModel objects for Dagger from a RankRepository provider. get() asks
 * the provider for a repository on every call and hands it to newInstance. The factory keeps no
 * view model of its own, so each get() returns a new one.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialIndexDetailViewModel_Factory implements Factory<SpecialIndexDetailViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public SpecialIndexDetailViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public SpecialIndexDetailViewModel get() {
    return newInstance(rankRepositoryProvider.get());
  }

  public static SpecialIndexDetailViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new SpecialIndexDetailViewModel_Factory(rankRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a repository.
   */
  public static SpecialIndexDetailViewModel newInstance(RankRepository rankRepository) {
    return new SpecialIndexDetailViewModel(rankRepository);
  }
}
