/*
 * A Dagger factory for AspirationInputViewModel, which needs five dependencies: aspiration, score
 * and user repositories, a DataStoreRepository and an AspirationCacheRepository. A factory is made
 * through create or the constructor, with one Provider per dependency. Each get call resolves all
 * five and hands them to newInstance, which calls the view model constructor. The argument order
 * is the same across the constructor, create and newInstance.
 */
package com.obvolia.gaokao.feature.aspiration;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.UserRepository;
import com.obvolia.gaokao.repository.AspirationCacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AspirationInputViewModel_Factory implements Factory<AspirationInputViewModel> {
  /**
   * Providers are held rather than values, so each get call obtains dependencies according to how
   * they are bound.
   */
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<ScoreRepository> scoreRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<AspirationCacheRepository> aspirationCacheRepositoryProvider;

  public AspirationInputViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AspirationCacheRepository> aspirationCacheRepositoryProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.aspirationCacheRepositoryProvider = aspirationCacheRepositoryProvider;
  }

  @Override
  public AspirationInputViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in parameter
    // order. If any provider throws, construction stops before the view model is created.
    return newInstance(aspirationRepositoryProvider.get(), scoreRepositoryProvider.get(), userRepositoryProvider.get(), dataStoreRepositoryProvider.get(), aspirationCacheRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the shared single instances used by the factories
   * that take no inputs.
   */
  public static AspirationInputViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AspirationCacheRepository> aspirationCacheRepositoryProvider) {
    return new AspirationInputViewModel_Factory(aspirationRepositoryProvider, scoreRepositoryProvider, userRepositoryProvider, dataStoreRepositoryProvider, aspirationCacheRepositoryProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, with no provider lookup.
   */
  public static AspirationInputViewModel newInstance(AspirationRepository aspirationRepository,
      ScoreRepository scoreRepository, UserRepository userRepository,
      DataStoreRepository dataStoreRepository, AspirationCacheRepository aspirationCacheRepository) {
    return new AspirationInputViewModel(aspirationRepository, scoreRepository, userRepository, dataStoreRepository, aspirationCacheRepository);
  }
}
