/*
 * Builds FollowedSchoolViewModel objects from a user repository provider and a school repository
 * provider. The providers are stored at construction and resolved only inside get, which passes
 * both results to newInstance. Each get call therefore creates a new view model.
 */
package com.obvolia.gaokao.main.home.subpage;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowedSchoolViewModel_Factory implements Factory<FollowedSchoolViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public FollowedSchoolViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public FollowedSchoolViewModel get() {
    // The user provider is asked before the school provider; if the first throws, the second is
    // never called.
    return newInstance(userRepositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static FollowedSchoolViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new FollowedSchoolViewModel_Factory(userRepositoryProvider, schoolRepositoryProvider);
  }

  public static FollowedSchoolViewModel newInstance(UserRepository userRepository,
      SchoolRepository schoolRepository) {
    return new FollowedSchoolViewModel(userRepository, schoolRepository);
  }
}
