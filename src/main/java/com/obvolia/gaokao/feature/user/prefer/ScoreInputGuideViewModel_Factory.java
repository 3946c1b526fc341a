/*
 * Builds ScoreInputGuideViewModel instances for Dagger from a user-repository provider and a
 * score-repository provider. Each get() resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package com.obvolia.gaokao.feature.user.prefer;

import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreInputGuideViewModel_Factory implements Factory<ScoreInputGuideViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScoreRepository> scoreRepositoryProvider;

  public ScoreInputGuideViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.scoreRepositoryProvider = scoreRepositoryProvider;
  }

  @Override
  public ScoreInputGuideViewModel get() {
    // The user repository is requested before the score repository, and each call returns a new
    // view model.
    return newInstance(userRepositoryProvider.get(), scoreRepositoryProvider.get());
  }

  public static ScoreInputGuideViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider) {
    return new ScoreInputGuideViewModel_Factory(userRepositoryProvider, scoreRepositoryProvider);
  }

  /**
   * Builds the view model straight from resolved repositories, bypassing the providers.
   */
  public static ScoreInputGuideViewModel newInstance(UserRepository userRepository,
      ScoreRepository scoreRepository) {
    return new ScoreInputGuideViewModel(userRepository, scoreRepository);
  }
}
