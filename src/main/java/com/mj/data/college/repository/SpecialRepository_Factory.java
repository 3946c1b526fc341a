/*
 * Supplies SpecialRepository objects through Dagger's Factory interface. The constructor stores a
 * RemoteDataSource provider and a DataStoreRepository provider. get() resolves both and passes
 * them to newInstance, the single place the SpecialRepository constructor is invoked.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialRepository_Factory implements Factory<SpecialRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SpecialRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    // Stored as given without checks. A null provider surfaces as a NullPointerException only when
    // get() runs.
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public SpecialRepository get() {
    // The remote data source is requested before the data store, and every call builds a fresh
    // repository.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static SpecialRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SpecialRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Forwards its arguments positionally to the SpecialRepository constructor.
   */
  public static SpecialRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new SpecialRepository(remoteDataSource, dataStoreRepository);
  }
}
