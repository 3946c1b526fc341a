/*
 * Builds ScoreInputPopupViewModel objects for Hilt injection from five repository providers.
 * Construction, directly or through create, only stores the providers. Each get call resolves all
 * five and hands them to newInstance, which alone calls the view model's constructor. The
 * parameter order here is score, user, data store, aspiration, preference, which differs from
 * HomeViewModel_Factory even where the types overlap.
 */
package com.obvolia.gaokao.main.home;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.PreferenceRepository;
import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreInputPopupViewModel_Factory implements Factory<ScoreInputPopupViewModel> {
  /**
   * All five provider fields are final and assigned once; they hold no resolved values, only the
   * means to obtain them.
   */
  private final Provider<ScoreRepository> scoreRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public ScoreInputPopupViewModel_Factory(Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public ScoreInputPopupViewModel get() {
    // Each call yields a new view model. The providers are asked left to right, so one that throws
    // stops the build before the rest are asked.
    return newInstance(scoreRepositoryProvider.get(), userRepositoryProvider.get(), dataStoreRepositoryProvider.get(), aspirationRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Returns a new factory per call, the same as calling the constructor.
   */
  public static ScoreInputPopupViewModel_Factory create(
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new ScoreInputPopupViewModel_Factory(scoreRepositoryProvider, userRepositoryProvider, dataStoreRepositoryProvider, aspirationRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Entry point for callers that already hold the repositories and need no providers.
   */
  public static ScoreInputPopupViewModel newInstance(ScoreRepository scoreRepository,
      UserRepository userRepository, DataStoreRepository dataStoreRepository,
      AspirationRepository aspirationRepository, PreferenceRepository preferenceRepository) {
    return new ScoreInputPopupViewModel(scoreRepository, userRepository, dataStoreRepository, aspirationRepository, preferenceRepository);
  }
}
