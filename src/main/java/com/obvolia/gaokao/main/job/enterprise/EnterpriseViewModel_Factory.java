/*
 * Builds EnterpriseViewModel instances for Dagger. create wraps a repository provider, and each
 * get call pulls one EnterpriseRepository from it and passes it to newInstance, which runs the
 * constructor.
 */
package com.obvolia.gaokao.main.job.enterprise;

import com.mj.data.college.repository.EnterpriseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterpriseViewModel_Factory implements Factory<EnterpriseViewModel> {
  private final Provider<EnterpriseRepository> repositoryProvider;

  public EnterpriseViewModel_Factory(Provider<EnterpriseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnterpriseViewModel get() {
    // Nothing is cached here, so every call yields a new ViewModel. Whether the repository
    // instance is shared depends on how the provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static EnterpriseViewModel_Factory create(
      Provider<EnterpriseRepository> repositoryProvider) {
    return new EnterpriseViewModel_Factory(repositoryProvider);
  }

  public static EnterpriseViewModel newInstance(EnterpriseRepository repository) {
    return new EnterpriseViewModel(repository);
  }
}
