/*
 * A Dagger factory that builds a GlobalUserRepository from three dependencies: a
 * DataStoreRepository, the AppGlobalState and a UserRepository. The constructor, or create, stores
 * one Provider per dependency. Each get call resolves all three and passes them to newInstance,
 * which calls the repository constructor.
 */
package com.obvolia.gaokao.data.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.UserRepository;
import com.obvolia.gaokao.data.global.AppGlobalState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalUserRepository_Factory implements Factory<GlobalUserRepository> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<AppGlobalState> appGlobalStateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GlobalUserRepository_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AppGlobalState> appGlobalStateProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.appGlobalStateProvider = appGlobalStateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GlobalUserRepository get() {
    // Providers are queried left to right on every call, so a new repository is built each time.
    // Whether the dependencies are reused across calls depends on how each provider is bound, not
    // on this factory.
    return newInstance(dataStoreRepositoryProvider.get(), appGlobalStateProvider.get(), userRepositoryProvider.get());
  }

  public static GlobalUserRepository_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AppGlobalState> appGlobalStateProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GlobalUserRepository_Factory(dataStoreRepositoryProvider, appGlobalStateProvider, userRepositoryProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved, so no Provider is
   * involved.
   */
  public static GlobalUserRepository newInstance(DataStoreRepository dataStoreRepository,
      AppGlobalState appGlobalState, UserRepository userRepository) {
    return new GlobalUserRepository(dataStoreRepository, appGlobalState, userRepository);
  }
}
