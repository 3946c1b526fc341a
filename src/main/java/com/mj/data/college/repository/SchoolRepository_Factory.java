/*
 * Builds SchoolRepository objects through Dagger's Factory interface. Providers for
 * RemoteDataSource and DataStoreRepository are captured by the constructor. Each get() resolves
 * them in that order and calls newInstance, which creates the repository.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolRepository_Factory implements Factory<SchoolRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SchoolRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public SchoolRepository get() {
    // A separate SchoolRepository comes back on every call. Sharing of the underlying data source
    // or data store is decided by the providers, not here.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static SchoolRepository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SchoolRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Static constructor wrapper. get() depends on it, so a change to the SchoolRepository
   * constructor signature has to be mirrored here.
   */
  public static SchoolRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new SchoolRepository(remoteDataSource, dataStoreRepository);
  }
}
