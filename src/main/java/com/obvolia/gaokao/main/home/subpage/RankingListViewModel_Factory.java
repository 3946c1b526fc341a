/*
 * Builds RankingListViewModel from an ApiCollege and a RankRepository. The instance's get() reads
 * both providers on each call and hands the results to newInstance, which calls the constructor.
 * create() only wraps the providers and resolves nothing.
 */
package com.obvolia.gaokao.main.home.subpage;

import com.mj.data.college.api.ApiCollege;
import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankingListViewModel_Factory implements Factory<RankingListViewModel> {
  private final Provider<ApiCollege> apiCollegeProvider;

  private final Provider<RankRepository> rankRepositoryProvider;

  public RankingListViewModel_Factory(Provider<ApiCollege> apiCollegeProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    this.apiCollegeProvider = apiCollegeProvider;
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public RankingListViewModel get() {
    return newInstance(apiCollegeProvider.get(), rankRepositoryProvider.get());
  }

  public static RankingListViewModel_Factory create(Provider<ApiCollege> apiCollegeProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    return new RankingListViewModel_Factory(apiCollegeProvider, rankRepositoryProvider);
  }

  public static RankingListViewModel newInstance(ApiCollege apiCollege,
      RankRepository rankRepository) {
    return new RankingListViewModel(apiCollege, rankRepository);
  }
}
