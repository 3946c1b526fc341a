/*
 * Builds SearchViewModel objects for Dagger. It stores providers for ApiCollege and
 * RankRepository, and each get() fetches one of each and passes them to newInstance, which calls
 * the constructor. create() builds the factory from the two providers.
 */
package com.obvolia.gaokao.main.rank.search;

import com.mj.data.college.api.ApiCollege;
import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ApiCollege> apiCollegeProvider;

  private final Provider<RankRepository> rankRepositoryProvider;

  public SearchViewModel_Factory(Provider<ApiCollege> apiCollegeProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    this.apiCollegeProvider = apiCollegeProvider;
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // A fresh view model is made on every call, with the API and repository passed in the order
    // the constructor expects.
    return newInstance(apiCollegeProvider.get(), rankRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<ApiCollege> apiCollegeProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    return new SearchViewModel_Factory(apiCollegeProvider, rankRepositoryProvider);
  }

  public static SearchViewModel newInstance(ApiCollege api, RankRepository rankRepository) {
    return new SearchViewModel(api, rankRepository);
  }
}
