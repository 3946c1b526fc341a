/*
 * Builds a FullInstituteViewModel for injection: the stored provider supplies a SchoolRepository
 * on each get call, and newInstance passes it to the constructor.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute;

import com.mj.data.college.repository.SchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullInstituteViewModel_Factory implements Factory<FullInstituteViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public FullInstituteViewModel_Factory(Provider<SchoolRepository> schoolRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public FullInstituteViewModel get() {
    // Creates a fresh view model on every call; nothing is cached here, so any reuse must come
    // from the caller.
    return newInstance(schoolRepositoryProvider.get());
  }

  public static FullInstituteViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new FullInstituteViewModel_Factory(schoolRepositoryProvider);
  }

  public static FullInstituteViewModel newInstance(SchoolRepository schoolRepository) {
    return new FullInstituteViewModel(schoolRepository);
  }
}
