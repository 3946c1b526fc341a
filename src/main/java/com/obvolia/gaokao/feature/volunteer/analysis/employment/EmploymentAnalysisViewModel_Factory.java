/*
 * Creates EmploymentAnalysisViewModel instances for Dagger from a JobRepository and a
 * LoadingDialogState. The constructor only stores the two providers. Each get() call queries both
 * of them, repository first, and passes the results to newInstance. Callers that already hold both
 * dependencies can call newInstance directly and skip the providers.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment;

import com.mj.data.college.repository.JobRepository;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmploymentAnalysisViewModel_Factory implements Factory<EmploymentAnalysisViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  /**
   * Queried on every get(), so whether view models share one dialog state depends on this
   * provider's scope.
   */
  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public EmploymentAnalysisViewModel_Factory(Provider<JobRepository> jobRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public EmploymentAnalysisViewModel get() {
    return newInstance(jobRepositoryProvider.get(), loadingDialogStateProvider.get());
  }

  public static EmploymentAnalysisViewModel_Factory create(
      Provider<JobRepository> jobRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new EmploymentAnalysisViewModel_Factory(jobRepositoryProvider, loadingDialogStateProvider);
  }

  public static EmploymentAnalysisViewModel newInstance(JobRepository jobRepository,
      LoadingDialogState loadingDialogState) {
    return new EmploymentAnalysisViewModel(jobRepository, loadingDialogState);
  }
}
