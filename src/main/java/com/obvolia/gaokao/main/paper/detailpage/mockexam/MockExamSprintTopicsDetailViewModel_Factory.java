/*
 * Builds MockExamSprintTopicsDetailViewModel instances for Dagger from a paper repository provider
 * and a SavedStateHandle provider. Each get() call resolves both providers and passes the results
 * to newInstance, which calls the constructor. The create method only stores the providers and
 * resolves nothing itself.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam;

import androidx.lifecycle.SavedStateHandle;

import com.mj.data.college.repository.PaperRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MockExamSprintTopicsDetailViewModel_Factory implements Factory<MockExamSprintTopicsDetailViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MockExamSprintTopicsDetailViewModel_Factory(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MockExamSprintTopicsDetailViewModel get() {
    // Each get() resolves the SavedStateHandle provider again, so each new view model receives
    // whatever handle the provider returns at that moment.
    return newInstance(paperRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static MockExamSprintTopicsDetailViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MockExamSprintTopicsDetailViewModel_Factory(paperRepositoryProvider, savedStateHandleProvider);
  }

  public static MockExamSprintTopicsDetailViewModel newInstance(PaperRepository paperRepository,
      SavedStateHandle savedStateHandle) {
    return new MockExamSprintTopicsDetailViewModel(paperRepository, savedStateHandle);
  }
}
