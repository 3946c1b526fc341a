/*
 * Builds a SchoolFullIntroViewModel for injection: the stored provider supplies a SchoolRepository
 * on each get call, and newInstance passes it to the constructor.
 */
package com.obvolia.gaokao.feature.school.detail.fullintro;

import com.mj.data.college.repository.SchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolFullIntroViewModel_Factory implements Factory<SchoolFullIntroViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public SchoolFullIntroViewModel_Factory(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public SchoolFullIntroViewModel get() {
    // Creates a fresh view model on every call; nothing is cached here, so any reuse must come
    // from the caller.
    return newInstance(schoolRepositoryProvider.get());
  }

  public static SchoolFullIntroViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new SchoolFullIntroViewModel_Factory(schoolRepositoryProvider);
  }

  public static SchoolFullIntroViewModel newInstance(SchoolRepository schoolRepository) {
    return new SchoolFullIntroViewModel(schoolRepository);
  }
}
