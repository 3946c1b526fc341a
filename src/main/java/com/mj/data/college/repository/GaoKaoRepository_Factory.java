/*
 * Supplies GaoKaoRepository objects through Dagger's Factory interface. Two providers, for
 * RemoteDataSource and DataStoreRepository, are captured when the factory is made. get() resolves
 * both and builds the repository through newInstance.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GaoKaoRepository_Factory implements Factory<GaoKaoRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public GaoKaoRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public GaoKaoRepository get() {
    // The remote data source is fetched before the data store, following Java's left-to-right
    // argument evaluation. Nothing is cached between calls.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static GaoKaoRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new GaoKaoRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Usable on its own with ready-made dependencies. It performs no checks and just forwards both
   * arguments to the constructor.
   */
  public static GaoKaoRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new GaoKaoRepository(remoteDataSource, dataStoreRepository);
  }
}
