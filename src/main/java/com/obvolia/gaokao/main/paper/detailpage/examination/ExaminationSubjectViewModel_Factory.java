/*
 * Builds ExaminationSubjectViewModel from a PaperRepository and a UserRepository, both obtained
 * through stored providers. Every get() asks the providers again and hands the results to
 * newInstance, so each call yields a new view model. Whether view models share repositories
 * depends on how the providers are bound.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminationSubjectViewModel_Factory implements Factory<ExaminationSubjectViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ExaminationSubjectViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Fetches the paper repository first, then the user repository, to match the constructor's
   * argument order.
   */
  @Override
  public ExaminationSubjectViewModel get() {
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * A new factory wraps the given providers on each call; no instance is cached.
   */
  public static ExaminationSubjectViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ExaminationSubjectViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Constructs directly from ready dependencies, without using any provider.
   */
  public static ExaminationSubjectViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new ExaminationSubjectViewModel(paperRepository, userRepository);
  }
}
