/*
 * Creates ScoreAnalysisViewModel instances for Dagger. The factory keeps one provider per
 * constructor argument. Each get() call asks both providers for a SchoolRepository and a
 * UserRepository, then passes them to newInstance, which calls the constructor directly. Use
 * create to wrap two providers in a factory, or call newInstance alone when both repositories are
 * already in hand.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreAnalysisViewModel_Factory implements Factory<ScoreAnalysisViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ScoreAnalysisViewModel_Factory(Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ScoreAnalysisViewModel get() {
    // Both providers are read again on every call, so each get() returns a new view model.
    return newInstance(schoolRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ScoreAnalysisViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ScoreAnalysisViewModel_Factory(schoolRepositoryProvider, userRepositoryProvider);
  }

  public static ScoreAnalysisViewModel newInstance(SchoolRepository schoolRepository,
      UserRepository userRepository) {
    return new ScoreAnalysisViewModel(schoolRepository, userRepository);
  }
}
