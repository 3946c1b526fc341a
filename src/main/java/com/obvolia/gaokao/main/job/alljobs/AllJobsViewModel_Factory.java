/*
 * Builds AllJobsViewModel from a JobRepository: get() asks the provider anew on each call and
 * forwards the result to newInstance, and create() only wraps the provider.
 */
package com.obvolia.gaokao.main.job.alljobs;

import com.mj.data.college.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllJobsViewModel_Factory implements Factory<AllJobsViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public AllJobsViewModel_Factory(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public AllJobsViewModel get() {
    // Each call yields a separate AllJobsViewModel, even when the repository provider returns the
    // same object.
    return newInstance(jobRepositoryProvider.get());
  }

  public static AllJobsViewModel_Factory create(Provider<JobRepository> jobRepositoryProvider) {
    return new AllJobsViewModel_Factory(jobRepositoryProvider);
  }

  public static AllJobsViewModel newInstance(JobRepository jobRepository) {
    return new AllJobsViewModel(jobRepository);
  }
}
