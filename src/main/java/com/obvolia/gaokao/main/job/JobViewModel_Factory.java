/*
 * Builds JobViewModel from a JobRepository: get() reads the provider each time and passes the
 * result to newInstance, while create() just stores the provider.
 */
package com.obvolia.gaokao.main.job;

import com.mj.data.college.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobViewModel_Factory implements Factory<JobViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public JobViewModel_Factory(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public JobViewModel get() {
    return newInstance(jobRepositoryProvider.get());
  }

  public static JobViewModel_Factory create(Provider<JobRepository> jobRepositoryProvider) {
    return new JobViewModel_Factory(jobRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider.
   */
  public static JobViewModel newInstance(JobRepository jobRepository) {
    return new JobViewModel(jobRepository);
  }
}
