/*
 * Builds SchoolDetailViewModel objects on request. The factory keeps providers for UserRepository
 * and SchoolRepository. Every get() fetches one value from each provider and passes them to
 * newInstance, which calls the view model constructor.
 */
package com.obvolia.gaokao.feature.school.detail;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolDetailViewModel_Factory implements Factory<SchoolDetailViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public SchoolDetailViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public SchoolDetailViewModel get() {
    // Both providers are consulted on each call, user repository first, and each call produces a
    // distinct view model.
    return newInstance(userRepositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static SchoolDetailViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new SchoolDetailViewModel_Factory(userRepositoryProvider, schoolRepositoryProvider);
  }

  /**
   * Static, so callers holding both repositories can create the view model directly, without
   * providers.
   */
  public static SchoolDetailViewModel newInstance(UserRepository userRepository,
      SchoolRepository schoolRepository) {
    return new SchoolDetailViewModel(userRepository, schoolRepository);
  }
}
