/*
 * Builds NationalExamViewModel for Dagger from a JobRepository provider. create stores the
 * provider, and each get call fetches one repository and passes it through newInstance to the
 * constructor.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import com.mj.data.college.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NationalExamViewModel_Factory implements Factory<NationalExamViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public NationalExamViewModel_Factory(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public NationalExamViewModel get() {
    // A new ViewModel comes from each call; whether the repository instance is shared depends on
    // the provider's scoping.
    return newInstance(jobRepositoryProvider.get());
  }

  public static NationalExamViewModel_Factory create(
      Provider<JobRepository> jobRepositoryProvider) {
    // A fresh factory is built per call, because each one holds its own provider.
    return new NationalExamViewModel_Factory(jobRepositoryProvider);
  }

  public static NationalExamViewModel newInstance(JobRepository jobRepository) {
    return new NationalExamViewModel(jobRepository);
  }
}
