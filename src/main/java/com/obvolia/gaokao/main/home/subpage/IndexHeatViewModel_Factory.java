/*
 * Builds IndexHeatViewModel objects from a single rank repository provider, which is stored at
 * construction and asked once per get call, so each call returns a new view model.
 */
package com.obvolia.gaokao.main.home.subpage;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexHeatViewModel_Factory implements Factory<IndexHeatViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public IndexHeatViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public IndexHeatViewModel get() {
    return newInstance(rankRepositoryProvider.get());
  }

  public static IndexHeatViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new IndexHeatViewModel_Factory(rankRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold a RankRepository.
   */
  public static IndexHeatViewModel newInstance(RankRepository rankRepository) {
    return new IndexHeatViewModel(rankRepository);
  }
}
