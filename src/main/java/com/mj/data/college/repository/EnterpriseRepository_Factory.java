/*
 * Builds EnterpriseRepository objects for Dagger's Factory interface. The factory stores a
 * RemoteDataSource provider and a DataStoreRepository provider. get() draws one value from each,
 * in that order, and passes them to newInstance, which invokes the constructor.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterpriseRepository_Factory implements Factory<EnterpriseRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public EnterpriseRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public EnterpriseRepository get() {
    // A new EnterpriseRepository is made on every call. Whether the two dependencies are shared
    // between those objects depends only on what the providers return.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static EnterpriseRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    // Equivalent to calling the constructor. It exists as a static factory method so callers need
    // not name the constructor.
    return new EnterpriseRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  public static EnterpriseRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new EnterpriseRepository(remoteDataSource, dataStoreRepository);
  }
}
