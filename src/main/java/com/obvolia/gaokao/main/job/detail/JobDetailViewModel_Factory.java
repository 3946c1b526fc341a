/*
 * Builds JobDetailViewModel objects for Dagger from providers of a SavedStateHandle, a
 * JobRepository and a UserRepository. The constructor and create only keep the providers. Each
 * get() call pulls one value from every provider and passes them to newInstance, which calls the
 * view model constructor. Here the handle comes first, unlike in the comparison factories.
 */
package com.obvolia.gaokao.main.job.detail;

import androidx.lifecycle.SavedStateHandle;

import com.mj.data.college.repository.JobRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailViewModel_Factory implements Factory<JobDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public JobDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public JobDetailViewModel get() {
    // The argument order must stay handle, job repository, user repository to match newInstance
    // and the view model constructor.
    return newInstance(savedStateHandleProvider.get(), jobRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static JobDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new JobDetailViewModel_Factory(savedStateHandleProvider, jobRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Static, so the view model can be built from dependencies that are already in hand, without
   * providers.
   */
  public static JobDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      JobRepository jobRepository, UserRepository userRepository) {
    return new JobDetailViewModel(savedStateHandle, jobRepository, userRepository);
  }
}
