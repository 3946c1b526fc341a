/*
 * Builds AiChatHistoryRepository objects for Dagger. The factory keeps a Provider of
 * DataStoreRepository, and each get() pulls a DataStoreRepository from it and passes it to
 * newInstance, which calls the repository constructor; create() builds the factory from the
 * provider.
 */
package com.obvolia.gaokao.repository;

import com.mj.common.preferences.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiChatHistoryRepository_Factory implements Factory<AiChatHistoryRepository> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AiChatHistoryRepository_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AiChatHistoryRepository get() {
    // Every call builds a new repository object unless the caller caches the result, while the
    // DataStoreRepository passed in depends on the provider's scope.
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static AiChatHistoryRepository_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AiChatHistoryRepository_Factory(dataStoreRepositoryProvider);
  }

  public static AiChatHistoryRepository newInstance(
      DataStoreRepository dataStoreRepository) {
    return new AiChatHistoryRepository(dataStoreRepository);
  }
}
