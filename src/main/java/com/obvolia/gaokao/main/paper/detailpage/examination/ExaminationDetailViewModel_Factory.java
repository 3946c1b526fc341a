/*
 * Builds ExaminationDetailViewModel from a PaperRepository and a UserRepository held as providers.
 * Each get() call asks both providers again and constructs a new view model through newInstance.
 * The view models share repository objects only if those providers return shared instances.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminationDetailViewModel_Factory implements Factory<ExaminationDetailViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ExaminationDetailViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Dependencies are fetched paper repository first, then user repository, matching newInstance's
   * parameter order.
   */
  @Override
  public ExaminationDetailViewModel get() {
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, wrapping the given providers without checking them.
   */
  public static ExaminationDetailViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ExaminationDetailViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Direct construction path that bypasses the providers; callers pass ready dependencies.
   */
  public static ExaminationDetailViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new ExaminationDetailViewModel(paperRepository, userRepository);
  }
}
