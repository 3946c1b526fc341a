/*
 * Creates SchoolRankListViewModel objects for Dagger. The factory keeps a provider of
 * SchoolRepository. Each get() asks that provider for a repository and passes it to newInstance,
 * which calls the view model constructor directly.
 */
package com.obvolia.gaokao.feature.school.rank;

import com.mj.data.college.repository.SchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolRankListViewModel_Factory implements Factory<SchoolRankListViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public SchoolRankListViewModel_Factory(Provider<SchoolRepository> schoolRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public SchoolRankListViewModel get() {
    // Each call builds a new view model. Whether the repository is shared between them depends
    // only on the provider given to create or the constructor.
    return newInstance(schoolRepositoryProvider.get());
  }

  public static SchoolRankListViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new SchoolRankListViewModel_Factory(schoolRepositoryProvider);
  }

  public static SchoolRankListViewModel newInstance(SchoolRepository schoolRepository) {
    return new SchoolRankListViewModel(schoolRepository);
  }
}
