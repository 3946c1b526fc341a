/*
 * Creates NationalExamAnalysisViewModel objects, each given a JobRepository. The constructor only
 * stores the Provider, and the repository is requested inside get. Each get call therefore asks
 * the provider again, and the provider decides whether that yields a shared or a fresh repository.
 * Callers that already hold a repository can use newInstance and skip the provider.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam;

import com.mj.data.college.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NationalExamAnalysisViewModel_Factory implements Factory<NationalExamAnalysisViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public NationalExamAnalysisViewModel_Factory(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public NationalExamAnalysisViewModel get() {
    return newInstance(jobRepositoryProvider.get());
  }

  public static NationalExamAnalysisViewModel_Factory create(
      Provider<JobRepository> jobRepositoryProvider) {
    return new NationalExamAnalysisViewModel_Factory(jobRepositoryProvider);
  }

  public static NationalExamAnalysisViewModel newInstance(JobRepository jobRepository) {
    return new NationalExamAnalysisViewModel(jobRepository);
  }
}
