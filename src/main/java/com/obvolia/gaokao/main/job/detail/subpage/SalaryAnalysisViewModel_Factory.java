/*
 * Builds SalaryAnalysisViewModel with the JobRepository it needs. Unlike the dependency-free
 * factories, each instance keeps a repository provider, and create() makes a new factory around it
 * rather than returning a shared one.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import com.mj.data.college.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalaryAnalysisViewModel_Factory implements Factory<SalaryAnalysisViewModel> {
  /**
   * A provider is held instead of a repository, so nothing is resolved until get() runs.
   */
  private final Provider<JobRepository> jobRepositoryProvider;

  public SalaryAnalysisViewModel_Factory(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public SalaryAnalysisViewModel get() {
    // Each call asks the provider again and passes whatever repository it yields to a new view
    // model.
    return newInstance(jobRepositoryProvider.get());
  }

  public static SalaryAnalysisViewModel_Factory create(
      Provider<JobRepository> jobRepositoryProvider) {
    return new SalaryAnalysisViewModel_Factory(jobRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without any provider.
   */
  public static SalaryAnalysisViewModel newInstance(JobRepository jobRepository) {
    return new SalaryAnalysisViewModel(jobRepository);
  }
}
