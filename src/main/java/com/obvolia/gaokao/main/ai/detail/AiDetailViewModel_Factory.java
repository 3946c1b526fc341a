/*
 * Builds AiDetailViewModel instances for Dagger from a UserRepository, an AiRepository and an
 * AiChatHistoryRepository. Each dependency arrives as a provider stored at construction. Every get
 * call resolves all three providers and hands the results to newInstance, so how long each
 * repository lives depends on how its own binding is scoped.
 */
package com.obvolia.gaokao.main.ai.detail;

import com.mj.data.college.repository.AiRepository;
import com.mj.data.college.repository.UserRepository;
import com.obvolia.gaokao.repository.AiChatHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiDetailViewModel_Factory implements Factory<AiDetailViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AiRepository> aiRepositoryProvider;

  private final Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider;

  public AiDetailViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AiRepository> aiRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.aiChatHistoryRepositoryProvider = aiChatHistoryRepositoryProvider;
  }

  @Override
  public AiDetailViewModel get() {
    // Each call yields a new view model. The arguments must keep the constructor's order: user
    // repository, AI repository, then chat history repository.
    return newInstance(userRepositoryProvider.get(), aiRepositoryProvider.get(), aiChatHistoryRepositoryProvider.get());
  }

  public static AiDetailViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AiRepository> aiRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider) {
    return new AiDetailViewModel_Factory(userRepositoryProvider, aiRepositoryProvider, aiChatHistoryRepositoryProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold the three repositories can skip
   * the providers.
   */
  public static AiDetailViewModel newInstance(UserRepository userRepository,
      AiRepository aiRepository, AiChatHistoryRepository aiChatHistoryRepository) {
    return new AiDetailViewModel(userRepository, aiRepository, aiChatHistoryRepository);
  }
}
