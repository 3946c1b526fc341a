/*
 * Creates SameScoreDirectionViewModel objects for Dagger from a UserRepository provider and a
 * ScoreRepository provider. get() pulls one value from each provider in field order and hands them
 * to newInstance, which calls the constructor directly. create() and the constructor only store
 * the providers.
 */
package com.obvolia.gaokao.feature.score;

import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameScoreDirectionViewModel_Factory implements Factory<SameScoreDirectionViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScoreRepository> scoreRepositoryProvider;

  public SameScoreDirectionViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.scoreRepositoryProvider = scoreRepositoryProvider;
  }

  @Override
  public SameScoreDirectionViewModel get() {
    // Provider lookups happen on every call, so each view model gets whatever the providers return
    // at that moment. The user repository is passed first, matching the constructor.
    return newInstance(userRepositoryProvider.get(), scoreRepositoryProvider.get());
  }

  public static SameScoreDirectionViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider) {
    return new SameScoreDirectionViewModel_Factory(userRepositoryProvider, scoreRepositoryProvider);
  }

  public static SameScoreDirectionViewModel newInstance(UserRepository userRepository,
      ScoreRepository scoreRepository) {
    return new SameScoreDirectionViewModel(userRepository, scoreRepository);
  }
}
