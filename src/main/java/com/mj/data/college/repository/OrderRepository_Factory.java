/*
 * Produces OrderRepository objects for Dagger's Factory interface. Providers for RemoteDataSource
 * and DataStoreRepository are kept from construction. On each get() both are resolved, remote
 * first, and newInstance calls the OrderRepository constructor with them.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public OrderRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public OrderRepository get() {
    // The result is never cached, so repeated calls create separate OrderRepository objects that
    // may still share dependencies if the providers return the same ones.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static OrderRepository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new OrderRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Bypasses the providers and simply invokes the constructor with the given arguments in the same
   * order.
   */
  public static OrderRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new OrderRepository(remoteDataSource, dataStoreRepository);
  }
}
