/*
 * Produces ScoreRepository objects for Dagger's Factory interface. A RemoteDataSource provider and
 * a DataStoreRepository provider are kept as final fields. get() draws a value from each and
 * forwards both to newInstance, which calls the constructor.
 */
package com.mj.data.college.repository;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreRepository_Factory implements Factory<ScoreRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public ScoreRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ScoreRepository get() {
    // The providers are read on every call, remote source first, and a new ScoreRepository is
    // created each time.
    return newInstance(remoteDataSourceProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static ScoreRepository_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new ScoreRepository_Factory(remoteDataSourceProvider, dataStoreRepositoryProvider);
  }

  /**
   * Lets code that already has both dependencies build a ScoreRepository without going through any
   * provider.
   */
  public static ScoreRepository newInstance(RemoteDataSource remoteDataSource,
      DataStoreRepository dataStoreRepository) {
    return new ScoreRepository(remoteDataSource, dataStoreRepository);
  }
}
