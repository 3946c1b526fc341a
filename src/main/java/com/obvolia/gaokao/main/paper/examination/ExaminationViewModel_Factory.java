/*
 * Builds ExaminationViewModel instances for Dagger. Each get() call pulls a PaperRepository and a
 * UserRepository from their providers and passes them to the view model constructor. The static
 * create() wraps the two providers in a new factory, and newInstance() builds directly for callers
 * that already hold both repositories.
 */
package com.obvolia.gaokao.main.paper.examination;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminationViewModel_Factory implements Factory<ExaminationViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ExaminationViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ExaminationViewModel get() {
    // Both providers are queried again on every call, so whether repositories are shared across
    // view models depends on how they are scoped, not on this factory.
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ExaminationViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ExaminationViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  public static ExaminationViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new ExaminationViewModel(paperRepository, userRepository);
  }
}
