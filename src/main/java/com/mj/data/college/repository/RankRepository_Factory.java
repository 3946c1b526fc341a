/*
 * Creates RankRepository objects for Dagger's Factory interface. Two providers, one for
 * RemoteDataSource and one for DataStoreRepository, are stored on construction. get() resolves
 * both and hands them through newInstance to the RankRepository constructor.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankRepository_Factory implements Factory<RankRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public RankRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public RankRepository get() {
    // The remote data source is fetched first and the data store second. No instance is reused
    // across calls.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static RankRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new RankRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Constructs a RankRepository straight from existing dependencies, with no provider involved.
   */
  public static RankRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new RankRepository(remoteDataSource, dataStoreRepository);
  }
}
