/*
 * Builds SchoolRankPageViewModel objects for Dagger from two providers, one for ApiCollege and one
 * for RankRepository. On each get() the factory pulls one value from each provider and hands both
 * to newInstance, which calls the constructor. create() is the static way to build the factory.
 */
package com.obvolia.gaokao.main.rank.school;

import com.mj.data.college.api.ApiCollege;
import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolRankPageViewModel_Factory implements Factory<SchoolRankPageViewModel> {
  private final Provider<ApiCollege> apiCollegeProvider;

  private final Provider<RankRepository> rankRepositoryProvider;

  public SchoolRankPageViewModel_Factory(Provider<ApiCollege> apiCollegeProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    this.apiCollegeProvider = apiCollegeProvider;
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public SchoolRankPageViewModel get() {
    // The arguments go in constructor order, API first and repository second; swapping the
    // providers would not compile because their types differ.
    return newInstance(apiCollegeProvider.get(), rankRepositoryProvider.get());
  }

  public static SchoolRankPageViewModel_Factory create(
      Provider<ApiCollege> apiCollegeProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    return new SchoolRankPageViewModel_Factory(apiCollegeProvider, rankRepositoryProvider);
  }

  public static SchoolRankPageViewModel newInstance(ApiCollege api,
      RankRepository rankRepository) {
    return new SchoolRankPageViewModel(api, rankRepository);
  }
}
