/*
 * Creates SchoolRankViewModel objects for Dagger from two providers, one for UserRepository and
 * one for SchoolRepository. get() takes one value from each provider and passes both to
 * newInstance, which calls the constructor. create() only wraps the providers, so nothing is
 * resolved until get() runs.
 */
package com.obvolia.gaokao.feature.school.rank;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolRankViewModel_Factory implements Factory<SchoolRankViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public SchoolRankViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public SchoolRankViewModel get() {
    // The user repository comes first here, matching the constructor's parameter order. Both
    // providers are queried on every call.
    return newInstance(userRepositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static SchoolRankViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new SchoolRankViewModel_Factory(userRepositoryProvider, schoolRepositoryProvider);
  }

  public static SchoolRankViewModel newInstance(UserRepository userRepository,
      SchoolRepository schoolRepository) {
    return new SchoolRankViewModel(userRepository, schoolRepository);
  }
}
