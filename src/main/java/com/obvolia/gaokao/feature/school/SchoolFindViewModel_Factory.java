/*
 * Builds SchoolFindViewModel objects on request. The factory keeps a UserRepository provider and a
 * SchoolRepository provider from construction. On each get() it asks both providers for a value
 * and passes the pair to newInstance, which calls the view model constructor.
 */
package com.obvolia.gaokao.feature.school;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolFindViewModel_Factory implements Factory<SchoolFindViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public SchoolFindViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public SchoolFindViewModel get() {
    // Both providers are queried on every call, the user repository first, and a new view model is
    // returned each time.
    return newInstance(userRepositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static SchoolFindViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new SchoolFindViewModel_Factory(userRepositoryProvider, schoolRepositoryProvider);
  }

  /**
   * Static, so code that already holds both repositories can build the view model without a
   * factory instance.
   */
  public static SchoolFindViewModel newInstance(UserRepository userRepository,
      SchoolRepository schoolRepository) {
    return new SchoolFindViewModel(userRepository, schoolRepository);
  }
}
