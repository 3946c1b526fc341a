/*
 * Creates CollectRepository objects via Dagger's Factory interface. Two providers, for
 * RemoteDataSource and DataStoreRepository, are fixed at construction. Each get() fetches one
 * value from each and forwards them through newInstance to the constructor.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectRepository_Factory implements Factory<CollectRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public CollectRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public CollectRepository get() {
    // The providers are consulted on every call rather than once, so each CollectRepository gets
    // whatever instances they return at that moment.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static CollectRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new CollectRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers entirely. get() relies on it, so any change to the
   * constructor's parameters must be reflected here.
   */
  public static CollectRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new CollectRepository(remoteDataSource, dataStoreRepository);
  }
}
