/*
 * Builds VolunteerUIHelper objects for Dagger. The factory keeps one Provider per constructor
 * argument, and each get() pulls a value from both providers and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.obvolia.gaokao.util;

import com.mj.data.college.datasource.RemoteDataSource;
import com.obvolia.gaokao.repository.AiChatHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolunteerUIHelper_Factory implements Factory<VolunteerUIHelper> {
  private final Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public VolunteerUIHelper_Factory(
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    this.aiChatHistoryRepositoryProvider = aiChatHistoryRepositoryProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public VolunteerUIHelper get() {
    // The repository provider is queried before the remote data source, matching constructor
    // order. Every call creates a new helper, so any sharing of instances has to come from
    // whatever wraps this factory.
    return newInstance(aiChatHistoryRepositoryProvider.get(), remoteDataSourceProvider.get());
  }

  public static VolunteerUIHelper_Factory create(
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new VolunteerUIHelper_Factory(aiChatHistoryRepositoryProvider, remoteDataSourceProvider);
  }

  public static VolunteerUIHelper newInstance(AiChatHistoryRepository aiChatHistoryRepository,
      RemoteDataSource remoteDataSource) {
    return new VolunteerUIHelper(aiChatHistoryRepository, remoteDataSource);
  }
}
