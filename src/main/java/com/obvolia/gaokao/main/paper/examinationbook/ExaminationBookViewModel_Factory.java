/*
 * Builds ExaminationBookViewModel instances for Dagger from a single PaperRepository provider.
 * get() reads the provider and calls newInstance(). create() wraps a provider in a new factory.
 */
package com.obvolia.gaokao.main.paper.examinationbook;

import com.mj.data.college.repository.PaperRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminationBookViewModel_Factory implements Factory<ExaminationBookViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  public ExaminationBookViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
  }

  @Override
  public ExaminationBookViewModel get() {
    // The provider is read on every call, so each get() yields a fresh view model.
    return newInstance(paperRepositoryProvider.get());
  }

  public static ExaminationBookViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider) {
    return new ExaminationBookViewModel_Factory(paperRepositoryProvider);
  }

  public static ExaminationBookViewModel newInstance(PaperRepository paperRepository) {
    return new ExaminationBookViewModel(paperRepository);
  }
}
