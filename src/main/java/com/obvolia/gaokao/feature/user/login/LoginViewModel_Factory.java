/*
 * Builds LoginViewModel instances for Dagger from three providers. The constructor or create only
 * stores the providers. Each get() resolves all three providers and hands the values to
 * newInstance, which calls the view-model constructor.
 */
package com.obvolia.gaokao.feature.user.login;

import android.app.Application;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The fields hold providers rather than resolved values, so nothing is fetched until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public LoginViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Java evaluates arguments left to right, so on every call the providers are asked in order:
    // application, user repository, data store.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new LoginViewModel_Factory(applicationProvider, userRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a view model without any
   * providers.
   */
  public static LoginViewModel newInstance(Application application, UserRepository userRepository,
      DataStoreRepository dataStoreRepository) {
    return new LoginViewModel(application, userRepository, dataStoreRepository);
  }
}
