/*
 * Builds MockExamMonthlyViewModel from a paper repository and a user repository obtained through
 * injected providers. get() asks each provider for its value at call time and passes both values
 * to newInstance, which calls the constructor. create() only wraps the two providers and does not
 * ask them for anything.
 */
package com.obvolia.gaokao.main.paper.mockexam;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MockExamMonthlyViewModel_Factory implements Factory<MockExamMonthlyViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MockExamMonthlyViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MockExamMonthlyViewModel get() {
    // The providers are queried here rather than in the constructor, and newInstance calls the
    // constructor, so each get() builds a new view model.
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MockExamMonthlyViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MockExamMonthlyViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  public static MockExamMonthlyViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new MockExamMonthlyViewModel(paperRepository, userRepository);
  }
}
