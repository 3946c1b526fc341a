/*
 * Builds ExaminationBookDetailViewModel instances for Dagger. Each get() fetches a
 * PaperRepository, a UserRepository and a SavedStateHandle from their providers and hands them, in
 * that order, to the view model constructor. create() wraps three providers in a new factory, and
 * newInstance() builds directly from values already in hand.
 */
package com.obvolia.gaokao.main.paper.examinationbook;

import androidx.lifecycle.SavedStateHandle;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminationBookDetailViewModel_Factory implements Factory<ExaminationBookDetailViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Provider for the view model's SavedStateHandle, a dependency that ExaminationBookViewModel's
   * factory in this package does not take.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ExaminationBookDetailViewModel_Factory(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ExaminationBookDetailViewModel get() {
    // The argument order must match the constructor's parameter order. Each provider is read
    // afresh on every call, so each get() builds a new view model.
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ExaminationBookDetailViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ExaminationBookDetailViewModel_Factory(paperRepositoryProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  public static ExaminationBookDetailViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new ExaminationBookDetailViewModel(paperRepository, userRepository, savedStateHandle);
  }
}
