/*
 * Supplies PreferChangeViewModel instances to Dagger from four providers. The constructor or
 * create stores them. Each get() pulls one value from every provider and passes them to
 * newInstance, which calls the view-model constructor.
 */
package com.obvolia.gaokao.feature.user.prefer;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.PreferenceRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferChangeViewModel_Factory implements Factory<PreferChangeViewModel> {
  /**
   * Each field keeps a provider, not a resolved repository, so lookups happen on each get() rather
   * than when the factory is built.
   */
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PreferChangeViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PreferChangeViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in order: data store,
    // preference, aspiration, user. Each call produces a new view model.
    return newInstance(dataStoreRepositoryProvider.get(), preferenceRepositoryProvider.get(), aspirationRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a fresh factory, not a shared one.
   */
  public static PreferChangeViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PreferChangeViewModel_Factory(dataStoreRepositoryProvider, preferenceRepositoryProvider, aspirationRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Parameter order must match PreferChangeViewModel's constructor. The four types differ, so a
   * mismatch fails to compile rather than swapping values.
   */
  public static PreferChangeViewModel newInstance(DataStoreRepository dataStoreRepository,
      PreferenceRepository preferenceRepository, AspirationRepository aspirationRepository,
      UserRepository userRepository) {
    return new PreferChangeViewModel(dataStoreRepository, preferenceRepository, aspirationRepository, userRepository);
  }
}
