/*
 * Builds SubjectExamDetailViewModel instances for Dagger from a paper repository provider and a
 * user repository provider. Each get() call resolves both providers and passes the results to
 * newInstance, which calls the constructor. The create method only stores the providers and does
 * not resolve them.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectExamDetailViewModel_Factory implements Factory<SubjectExamDetailViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SubjectExamDetailViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SubjectExamDetailViewModel get() {
    // Every call resolves both providers again and returns a new view model.
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SubjectExamDetailViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SubjectExamDetailViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  public static SubjectExamDetailViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new SubjectExamDetailViewModel(paperRepository, userRepository);
  }
}
