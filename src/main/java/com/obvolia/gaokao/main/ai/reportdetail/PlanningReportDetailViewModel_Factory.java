/*
 * Constructs PlanningReportDetailViewModel for Dagger from an AiRepository and a UserRepository,
 * both held as providers. get resolves the two providers on every call and passes them to
 * newInstance, which calls the constructor directly. As a result, each request produces a fresh
 * view model.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import com.mj.data.college.repository.AiRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanningReportDetailViewModel_Factory implements Factory<PlanningReportDetailViewModel> {
  private final Provider<AiRepository> aiRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PlanningReportDetailViewModel_Factory(Provider<AiRepository> aiRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PlanningReportDetailViewModel get() {
    // Repositories are fetched on each call, so their sharing follows the scope of their own
    // bindings.
    return newInstance(aiRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static PlanningReportDetailViewModel_Factory create(
      Provider<AiRepository> aiRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PlanningReportDetailViewModel_Factory(aiRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Can be called directly when both repositories are already in hand, skipping the providers.
   */
  public static PlanningReportDetailViewModel newInstance(AiRepository aiRepository,
      UserRepository userRepository) {
    return new PlanningReportDetailViewModel(aiRepository, userRepository);
  }
}
