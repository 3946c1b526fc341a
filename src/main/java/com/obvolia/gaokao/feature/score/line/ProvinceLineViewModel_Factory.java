/*
 * Creates ProvinceLineViewModel objects for Dagger from three providers: ScoreRepository,
 * UserRepository and SchoolRepository. get() resolves each provider once per call and passes the
 * three values to newInstance, which calls the constructor.
 */
package com.obvolia.gaokao.feature.score.line;

import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvinceLineViewModel_Factory implements Factory<ProvinceLineViewModel> {
  private final Provider<ScoreRepository> scoreRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  /**
   * Stores the providers as given; none is called until get() runs.
   */
  public ProvinceLineViewModel_Factory(Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public ProvinceLineViewModel get() {
    // The order is score, then user, then school, matching both newInstance and the view model
    // constructor. Since the three types differ, a wrong order would fail to compile rather than
    // mix up dependencies.
    return newInstance(scoreRepositoryProvider.get(), userRepositoryProvider.get(), schoolRepositoryProvider.get());
  }

  public static ProvinceLineViewModel_Factory create(
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new ProvinceLineViewModel_Factory(scoreRepositoryProvider, userRepositoryProvider, schoolRepositoryProvider);
  }

  /**
   * Builds a view model directly from repositories already in hand, without going through any
   * provider.
   */
  public static ProvinceLineViewModel newInstance(ScoreRepository scoreRepository,
      UserRepository userRepository, SchoolRepository schoolRepository) {
    return new ProvinceLineViewModel(scoreRepository, userRepository, schoolRepository);
  }
}
