/*
 * Creates UserRepository objects under Dagger's Factory interface. Providers for RemoteDataSource
 * and DataStoreRepository are fixed when the factory is built. get() takes one value from each and
 * routes them through newInstance into the UserRepository constructor.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public UserRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // Nothing is cached: each call re-queries both providers, remote source first, and returns a
    // distinct UserRepository.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static UserRepository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new UserRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Static route to the constructor for callers that hold both dependencies. get() uses it as
   * well, so it must track the constructor's parameters.
   */
  public static UserRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new UserRepository(remoteDataSource, dataStoreRepository);
  }
}
