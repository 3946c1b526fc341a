/*
 * Creates JobRepository objects under Dagger's Factory interface. The constructor stores providers
 * for RemoteDataSource and DataStoreRepository. get() takes one value from each and hands them to
 * newInstance, the only caller of the JobRepository constructor here.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobRepository_Factory implements Factory<JobRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public JobRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public JobRepository get() {
    // Each invocation builds a distinct JobRepository. The providers are re-queried every time,
    // remote source first.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static JobRepository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new JobRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Forwards its two arguments positionally, so their order must stay aligned with the
   * JobRepository constructor.
   */
  public static JobRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new JobRepository(remoteDataSource, dataStoreRepository);
  }
}
