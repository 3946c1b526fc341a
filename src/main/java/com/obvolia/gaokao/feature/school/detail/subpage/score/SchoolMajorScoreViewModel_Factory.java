/*
 * Creates SchoolMajorScoreViewModel objects for Dagger. The factory keeps one Provider for each of
 * the two repositories; get pulls a value from each and hands them to newInstance, which calls the
 * view model constructor with the school repository first, then the user repository.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolMajorScoreViewModel_Factory implements Factory<SchoolMajorScoreViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SchoolMajorScoreViewModel_Factory(
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SchoolMajorScoreViewModel get() {
    // Both providers are queried on every call, so each get builds a new view model; whether the
    // repositories are shared depends on what the providers return.
    return newInstance(schoolRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SchoolMajorScoreViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SchoolMajorScoreViewModel_Factory(schoolRepositoryProvider, userRepositoryProvider);
  }

  public static SchoolMajorScoreViewModel newInstance(SchoolRepository schoolRepository,
      UserRepository userRepository) {
    return new SchoolMajorScoreViewModel(schoolRepository, userRepository);
  }
}
