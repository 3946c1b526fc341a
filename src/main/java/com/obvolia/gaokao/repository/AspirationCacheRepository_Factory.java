/*
 * Builds AspirationCacheRepository objects for Dagger. The factory stores a Provider of
 * DataStoreRepository, and each get() takes a DataStoreRepository from it and passes it to
 * newInstance, which calls the repository constructor; create() builds the factory from the
 * provider.
 */
package com.obvolia.gaokao.repository;

import com.mj.common.preferences.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AspirationCacheRepository_Factory implements Factory<AspirationCacheRepository> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AspirationCacheRepository_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AspirationCacheRepository get() {
    // Each call yields a new repository object, and the DataStoreRepository it receives is
    // whatever the provider returns at that moment.
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static AspirationCacheRepository_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AspirationCacheRepository_Factory(dataStoreRepositoryProvider);
  }

  public static AspirationCacheRepository newInstance(
      DataStoreRepository dataStoreRepository) {
    return new AspirationCacheRepository(dataStoreRepository);
  }
}
