/*
 * Supplies PaperRepository objects through Dagger's Factory interface. A RemoteDataSource provider
 * and a DataStoreRepository provider are fixed at construction. get() resolves each once per call
 * and routes them through newInstance into the constructor.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaperRepository_Factory implements Factory<PaperRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public PaperRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public PaperRepository get() {
    // Left-to-right evaluation means the remote data source provider runs before the data store
    // provider. A fresh repository is built every time.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static PaperRepository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new PaperRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * The static path used by get(); callers holding concrete dependencies can use it without
   * creating a factory.
   */
  public static PaperRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new PaperRepository(remoteDataSource, dataStoreRepository);
  }
}
