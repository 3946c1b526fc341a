/*
 * Builds ProfessionalRankPageViewModel objects for Dagger from two providers, one for ApiCollege
 * and one for DataStoreRepository. get() resolves both providers on every call and passes the
 * results to newInstance, so no view model is reused between calls.
 */
package com.obvolia.gaokao.main.rank.professional;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.api.ApiCollege;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfessionalRankPageViewModel_Factory implements Factory<ProfessionalRankPageViewModel> {
  private final Provider<ApiCollege> apiCollegeProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public ProfessionalRankPageViewModel_Factory(Provider<ApiCollege> apiCollegeProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.apiCollegeProvider = apiCollegeProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ProfessionalRankPageViewModel get() {
    // Argument order, API client first and then the data store, must match the view model
    // constructor used in newInstance.
    return newInstance(apiCollegeProvider.get(), dataStoreRepositoryProvider.get());
  }

  /**
   * Keeps the two providers in the same order as the constructor, so swapping them at a call site
   * would not compile against the declared types.
   */
  public static ProfessionalRankPageViewModel_Factory create(
      Provider<ApiCollege> apiCollegeProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new ProfessionalRankPageViewModel_Factory(apiCollegeProvider, dataStoreRepositoryProvider);
  }

  public static ProfessionalRankPageViewModel newInstance(ApiCollege apiCollege,
      DataStoreRepository dataStoreRepository) {
    return new ProfessionalRankPageViewModel(apiCollege, dataStoreRepository);
  }
}
