/*
 * Creates SpecialDetailViewModel objects from two providers, one for SpecialRepository and one for
 * UserRepository. get() resolves both in constructor order and forwards them to newInstance, which
 * calls the constructor. create() only stores the providers in a new factory, so nothing is
 * resolved until get() runs.
 */
package com.obvolia.gaokao.feature.special.detail;

import com.mj.data.college.repository.SpecialRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialDetailViewModel_Factory implements Factory<SpecialDetailViewModel> {
  private final Provider<SpecialRepository> specialRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SpecialDetailViewModel_Factory(Provider<SpecialRepository> specialRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.specialRepositoryProvider = specialRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SpecialDetailViewModel get() {
    // Both providers are queried on each call, and each call returns a distinct view model.
    return newInstance(specialRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SpecialDetailViewModel_Factory create(
      Provider<SpecialRepository> specialRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SpecialDetailViewModel_Factory(specialRepositoryProvider, userRepositoryProvider);
  }

  public static SpecialDetailViewModel newInstance(SpecialRepository specialRepository,
      UserRepository userRepository) {
    return new SpecialDetailViewModel(specialRepository, userRepository);
  }
}
