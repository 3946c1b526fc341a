/*
 * Creates OnePointPerSectionViewModel objects on request: the factory keeps a provider for each of
 * the two constructor arguments, and get() resolves both and hands them to newInstance, which
 * calls the constructor. create() wraps a given pair of providers, while newInstance serves
 * callers that already hold both repositories.
 */
package com.obvolia.gaokao.feature.score.section;

import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnePointPerSectionViewModel_Factory implements Factory<OnePointPerSectionViewModel> {
  private final Provider<ScoreRepository> scoreRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OnePointPerSectionViewModel_Factory(Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OnePointPerSectionViewModel get() {
    // Arguments are fetched in constructor order, score repository first; each get() asks both
    // providers again and returns a new view model.
    return newInstance(scoreRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static OnePointPerSectionViewModel_Factory create(
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OnePointPerSectionViewModel_Factory(scoreRepositoryProvider, userRepositoryProvider);
  }

  public static OnePointPerSectionViewModel newInstance(ScoreRepository scoreRepository,
      UserRepository userRepository) {
    return new OnePointPerSectionViewModel(scoreRepository, userRepository);
  }
}
