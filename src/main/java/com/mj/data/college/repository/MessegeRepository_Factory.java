/*
 * Builds MessegeRepository objects through Dagger's Factory interface. A RemoteDataSource provider
 * and a DataStoreRepository provider are held as final fields. get() reads both and passes the
 * results to newInstance, which constructs the repository.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessegeRepository_Factory implements Factory<MessegeRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public MessegeRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    // Neither provider is validated here. A null reaches the caller as a NullPointerException on
    // the first get().
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public MessegeRepository get() {
    // The remote data source is obtained before the data store, and every call returns a new
    // MessegeRepository.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static MessegeRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new MessegeRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Lets callers with both dependencies in hand build the repository directly.
   */
  public static MessegeRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new MessegeRepository(remoteDataSource, dataStoreRepository);
  }
}
