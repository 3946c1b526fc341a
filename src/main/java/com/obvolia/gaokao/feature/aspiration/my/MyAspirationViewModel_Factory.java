/*
 * Builds MyAspirationViewModel instances for Dagger from providers of UserRepository and
 * AspirationRepository. get() pulls one value from each provider at the moment of the call and
 * hands them to newInstance, which calls the constructor with the user repository first. create
 * wraps the two providers in a new factory, and newInstance can also be called directly with ready
 * objects.
 */
package com.obvolia.gaokao.feature.aspiration.my;

import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAspirationViewModel_Factory implements Factory<MyAspirationViewModel> {
  // Resolved again on each get(), so this factory itself never caches a repository between calls.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  public MyAspirationViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
  }

  @Override
  public MyAspirationViewModel get() {
    // The order is user repository first and aspiration repository second, matching the view model
    // constructor.
    return newInstance(userRepositoryProvider.get(), aspirationRepositoryProvider.get());
  }

  public static MyAspirationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    return new MyAspirationViewModel_Factory(userRepositoryProvider, aspirationRepositoryProvider);
  }

  public static MyAspirationViewModel newInstance(UserRepository userRepository,
      AspirationRepository aspirationRepository) {
    return new MyAspirationViewModel(userRepository, aspirationRepository);
  }
}
