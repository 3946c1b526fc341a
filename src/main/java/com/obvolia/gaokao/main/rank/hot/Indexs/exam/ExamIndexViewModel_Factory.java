/*
 * Builds ExamIndexViewModel objects for the dependency graph. The constructor stores one provider
 * for each repository. Each get() call asks both providers for a RankRepository and a
 * UserRepository and passes them to newInstance, which calls the view model's constructor.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam;

import com.mj.data.college.repository.RankRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamIndexViewModel_Factory implements Factory<ExamIndexViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ExamIndexViewModel_Factory(Provider<RankRepository> rankRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ExamIndexViewModel get() {
    // Both providers are read on every call, so whether view models share a repository instance
    // depends on how those providers are scoped.
    return newInstance(rankRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ExamIndexViewModel_Factory create(Provider<RankRepository> rankRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ExamIndexViewModel_Factory(rankRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Takes repositories that already exist, so a caller that holds them can build the view model
   * without any providers.
   */
  public static ExamIndexViewModel newInstance(RankRepository rankRepository,
      UserRepository userRepository) {
    return new ExamIndexViewModel(rankRepository, userRepository);
  }
}
