/*
 * Builds JobComparisonDetailViewModel objects for Dagger from three providers: JobRepository,
 * UserRepository and SavedStateHandle. The constructor and create only store the providers and
 * read nothing from them. Each get() call fetches one value from every provider and passes them to
 * newInstance. newInstance calls the view model constructor in the order job repository, user
 * repository, handle.
 */
package com.obvolia.gaokao.main.job.comparison.detail;

import androidx.lifecycle.SavedStateHandle;

import com.mj.data.college.repository.JobRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobComparisonDetailViewModel_Factory implements Factory<JobComparisonDetailViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public JobComparisonDetailViewModel_Factory(Provider<JobRepository> jobRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public JobComparisonDetailViewModel get() {
    // Values are fetched in the same order as the newInstance parameters. Swapping the two
    // repository arguments would not compile, because their types differ.
    return newInstance(jobRepositoryProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static JobComparisonDetailViewModel_Factory create(
      Provider<JobRepository> jobRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new JobComparisonDetailViewModel_Factory(jobRepositoryProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build the view model without
   * going through providers.
   */
  public static JobComparisonDetailViewModel newInstance(JobRepository jobRepository,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new JobComparisonDetailViewModel(jobRepository, userRepository, savedStateHandle);
  }
}
