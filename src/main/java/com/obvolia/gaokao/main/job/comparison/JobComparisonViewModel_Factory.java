/*
 * Builds JobComparisonViewModel objects for Dagger from two providers, one for a JobRepository and
 * one for a SavedStateHandle. The constructor only stores the providers, and create is the static
 * way to wrap them. Each get() call then asks both providers for values and passes them to
 * newInstance, which calls the view model constructor with the repository first and the handle
 * second.
 */
package com.obvolia.gaokao.main.job.comparison;

import androidx.lifecycle.SavedStateHandle;

import com.mj.data.college.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobComparisonViewModel_Factory implements Factory<JobComparisonViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public JobComparisonViewModel_Factory(Provider<JobRepository> jobRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public JobComparisonViewModel get() {
    // The providers are read here, once per request, so a provider that gives new objects yields a
    // view model with new dependencies each time.
    return newInstance(jobRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static JobComparisonViewModel_Factory create(
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new JobComparisonViewModel_Factory(jobRepositoryProvider, savedStateHandleProvider);
  }

  public static JobComparisonViewModel newInstance(JobRepository jobRepository,
      SavedStateHandle savedStateHandle) {
    return new JobComparisonViewModel(jobRepository, savedStateHandle);
  }
}
