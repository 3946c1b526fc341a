/*
 * Builds a FullSchoolLifeViewModel for injection: the stored provider supplies a SchoolRepository
 * on each get call, and newInstance passes it to the constructor.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife;

import com.mj.data.college.repository.SchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullSchoolLifeViewModel_Factory implements Factory<FullSchoolLifeViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public FullSchoolLifeViewModel_Factory(Provider<SchoolRepository> schoolRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public FullSchoolLifeViewModel get() {
    // Creates a fresh view model on every call; nothing is cached here, so any reuse must come
    // from the caller.
    return newInstance(schoolRepositoryProvider.get());
  }

  public static FullSchoolLifeViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new FullSchoolLifeViewModel_Factory(schoolRepositoryProvider);
  }

  public static FullSchoolLifeViewModel newInstance(SchoolRepository schoolRepository) {
    return new FullSchoolLifeViewModel(schoolRepository);
  }
}
