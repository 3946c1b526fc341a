/*
 * Creates SchoolEnrollmentPlanViewModel instances for Dagger. The factory keeps one provider per
 * constructor argument. Each get() call asks both providers for a SchoolRepository and a
 * UserRepository, then passes them to newInstance, which calls the constructor directly. Use
 * create to wrap the two providers in a factory, or call newInstance alone when both repositories
 * are already in hand.
 */
package com.obvolia.gaokao.feature.school.detail.subpage;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolEnrollmentPlanViewModel_Factory implements Factory<SchoolEnrollmentPlanViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SchoolEnrollmentPlanViewModel_Factory(
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SchoolEnrollmentPlanViewModel get() {
    // Both providers are read again on every call, and a new view model is built each time.
    return newInstance(schoolRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SchoolEnrollmentPlanViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SchoolEnrollmentPlanViewModel_Factory(schoolRepositoryProvider, userRepositoryProvider);
  }

  public static SchoolEnrollmentPlanViewModel newInstance(SchoolRepository schoolRepository,
      UserRepository userRepository) {
    return new SchoolEnrollmentPlanViewModel(schoolRepository, userRepository);
  }
}
