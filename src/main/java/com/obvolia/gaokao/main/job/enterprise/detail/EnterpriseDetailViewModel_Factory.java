/*
 * Builds EnterpriseDetailViewModel for Dagger from three providers: a SavedStateHandle and two
 * repositories. create only stores the providers. Each get call pulls one value from each
 * provider, in the order SavedStateHandle, enterprise repository, job repository, and hands them
 * to newInstance in that same order for the constructor.
 */
package com.obvolia.gaokao.main.job.enterprise.detail;

import androidx.lifecycle.SavedStateHandle;

import com.mj.data.college.repository.EnterpriseRepository;
import com.mj.data.college.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterpriseDetailViewModel_Factory implements Factory<EnterpriseDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EnterpriseRepository> enterpriseRepositoryProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  public EnterpriseDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.enterpriseRepositoryProvider = enterpriseRepositoryProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public EnterpriseDetailViewModel get() {
    // The three values are fetched on every call, so each call builds a new ViewModel. Repository
    // sharing depends on how each provider is scoped.
    return newInstance(savedStateHandleProvider.get(), enterpriseRepositoryProvider.get(), jobRepositoryProvider.get());
  }

  public static EnterpriseDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EnterpriseRepository> enterpriseRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    // This makes a new factory on each call; unlike the no-argument factories, it cannot use a
    // shared instance because it holds providers.
    return new EnterpriseDetailViewModel_Factory(savedStateHandleProvider, enterpriseRepositoryProvider, jobRepositoryProvider);
  }

  public static EnterpriseDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      EnterpriseRepository enterpriseRepository, JobRepository jobRepository) {
    // Static entry point for callers that already hold the three dependencies and need no
    // providers; its parameter order follows the constructor's.
    return new EnterpriseDetailViewModel(savedStateHandle, enterpriseRepository, jobRepository);
  }
}
