/*
 * Produces AspirationRepository objects for Dagger's Factory interface. The constructor keeps a
 * RemoteDataSource provider and a DataStoreRepository provider. get() resolves both and hands them
 * to newInstance, which is the single place the repository constructor is called.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AspirationRepository_Factory implements Factory<AspirationRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AspirationRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    // The providers are stored without a null check. A null one fails with a NullPointerException
    // only later, when get() dereferences it.
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AspirationRepository get() {
    // The remote source is resolved first and the data store second. Each call yields a fresh
    // repository.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static AspirationRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AspirationRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Parameter order must match the AspirationRepository constructor, since the values are
   * forwarded positionally.
   */
  public static AspirationRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new AspirationRepository(remoteDataSource, dataStoreRepository);
  }
}
