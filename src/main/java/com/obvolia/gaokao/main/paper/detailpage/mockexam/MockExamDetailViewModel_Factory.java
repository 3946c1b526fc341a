/*
 * Builds MockExamDetailViewModel instances for Dagger. It keeps a paper repository provider and a
 * user repository provider. Each get() call resolves both providers and passes the results to
 * newInstance, which calls the view model constructor. The create method only wraps the providers
 * it is given, so no repository is fetched until get() runs.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MockExamDetailViewModel_Factory implements Factory<MockExamDetailViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MockExamDetailViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MockExamDetailViewModel get() {
    // Every call resolves both providers again and returns a new view model.
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MockExamDetailViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MockExamDetailViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  public static MockExamDetailViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new MockExamDetailViewModel(paperRepository, userRepository);
  }
}
