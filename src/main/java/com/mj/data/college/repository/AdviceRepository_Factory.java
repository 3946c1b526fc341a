/*
 * Builds AdviceRepository objects through Dagger's Factory interface from two stored providers,
 * one for RemoteDataSource and one for DataStoreRepository. create wraps the providers, get()
 * pulls one value from each, and newInstance passes those values straight to the constructor.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdviceRepository_Factory implements Factory<AdviceRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AdviceRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AdviceRepository get() {
    // Java evaluates arguments left to right, so the remote data source is requested before the
    // data store. Every call constructs a new AdviceRepository, even when the providers return
    // shared instances.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static AdviceRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AdviceRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  public static AdviceRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new AdviceRepository(remoteDataSource, dataStoreRepository);
  }
}
