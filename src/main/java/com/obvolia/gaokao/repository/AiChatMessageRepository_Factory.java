/*
 * Builds AiChatMessageRepository objects for Dagger. The factory holds a Provider of
 * DataStoreRepository, and each get() fetches a DataStoreRepository and passes it to newInstance,
 * which calls the repository constructor; create() builds the factory from the provider.
 */
package com.obvolia.gaokao.repository;

import com.mj.common.preferences.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiChatMessageRepository_Factory implements Factory<AiChatMessageRepository> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AiChatMessageRepository_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AiChatMessageRepository get() {
    // A new repository is built on each call, and whether calls share one DataStoreRepository
    // depends on how its provider is scoped.
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static AiChatMessageRepository_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AiChatMessageRepository_Factory(dataStoreRepositoryProvider);
  }

  public static AiChatMessageRepository newInstance(
      DataStoreRepository dataStoreRepository) {
    return new AiChatMessageRepository(dataStoreRepository);
  }
}
