/*
 * Creates SpecialJobHealthDetailViewModel objects from a single SpecialRepository provider.
 * create() wraps the provider, and get() resolves it and passes the repository to newInstance.
 * newInstance calls the constructor and also serves callers that already have a repository.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth;

import com.mj.data.college.repository.SpecialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialJobHealthDetailViewModel_Factory implements Factory<SpecialJobHealthDetailViewModel> {
  private final Provider<SpecialRepository> specialRepositoryProvider;

  public SpecialJobHealthDetailViewModel_Factory(
      Provider<SpecialRepository> specialRepositoryProvider) {
    this.specialRepositoryProvider = specialRepositoryProvider;
  }

  @Override
  public SpecialJobHealthDetailViewModel get() {
    // The provider is asked again on every call, so repeated get() calls return separate view
    // models.
    return newInstance(specialRepositoryProvider.get());
  }

  public static SpecialJobHealthDetailViewModel_Factory create(
      Provider<SpecialRepository> specialRepositoryProvider) {
    return new SpecialJobHealthDetailViewModel_Factory(specialRepositoryProvider);
  }

  public static SpecialJobHealthDetailViewModel newInstance(SpecialRepository specialRepository) {
    return new SpecialJobHealthDetailViewModel(specialRepository);
  }
}
