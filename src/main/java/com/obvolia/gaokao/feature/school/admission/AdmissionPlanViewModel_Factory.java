/*
 * Builds AdmissionPlanViewModel objects on request. The factory holds providers for UserRepository
 * and SchoolRepository. Each get() call pulls one value from each provider and hands them to
 * newInstance, which invokes the view model constructor.
 */
package com.obvolia.gaokao.feature.school.admission;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmissionPlanViewModel_Factory implements Factory<AdmissionPlanViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public AdmissionPlanViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public AdmissionPlanViewModel get() {
    // Providers are asked in constructor-argument order on every call, so every get() yields a new
    // view model.
    return newInstance(userRepositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static AdmissionPlanViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new AdmissionPlanViewModel_Factory(userRepositoryProvider, schoolRepositoryProvider);
  }

  /**
   * Static entry point for callers that already have both repositories and need no provider
   * indirection.
   */
  public static AdmissionPlanViewModel newInstance(UserRepository userRepository,
      SchoolRepository schoolRepository) {
    return new AdmissionPlanViewModel(userRepository, schoolRepository);
  }
}
