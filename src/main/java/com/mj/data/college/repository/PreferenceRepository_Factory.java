/*
 * Builds PreferenceRepository objects under Dagger's Factory interface. The factory retains
 * providers for RemoteDataSource and DataStoreRepository. get() pulls one value from each and
 * passes them to newInstance, where the repository constructor is called with those two arguments.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceRepository_Factory implements Factory<PreferenceRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public PreferenceRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public PreferenceRepository get() {
    // Both providers are asked again on every call, so the factory holds no repository of its own.
    // Each call returns a new PreferenceRepository.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static PreferenceRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new PreferenceRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Forwards the remote source and data store in constructor order. Swapping the parameters here
   * would not compile, because their types differ.
   */
  public static PreferenceRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new PreferenceRepository(remoteDataSource, dataStoreRepository);
  }
}
