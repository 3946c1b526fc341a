/*
 * Creates SpecialFindViewModel objects from one SpecialRepository provider: get() resolves the
 * provider and passes the repository to newInstance, which calls the constructor, while create()
 * just wraps the provider.
 */
package com.obvolia.gaokao.feature.special;

import com.mj.data.college.repository.SpecialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialFindViewModel_Factory implements Factory<SpecialFindViewModel> {
  private final Provider<SpecialRepository> specialRepositoryProvider;

  public SpecialFindViewModel_Factory(Provider<SpecialRepository> specialRepositoryProvider) {
    this.specialRepositoryProvider = specialRepositoryProvider;
  }

  @Override
  public SpecialFindViewModel get() {
    // The provider is queried on every call, so each get() yields a separate view model.
    return newInstance(specialRepositoryProvider.get());
  }

  public static SpecialFindViewModel_Factory create(
      Provider<SpecialRepository> specialRepositoryProvider) {
    return new SpecialFindViewModel_Factory(specialRepositoryProvider);
  }

  public static SpecialFindViewModel newInstance(SpecialRepository specialRepository) {
    return new SpecialFindViewModel(specialRepository);
  }
}
