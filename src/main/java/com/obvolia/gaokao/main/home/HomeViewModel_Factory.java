/*
 * Builds HomeViewModel objects for Hilt injection from five repository providers. The constructor
 * and create only store the providers. Nothing is resolved until get runs: it asks each provider
 * for a value and passes the five results to newInstance, the one place that calls the
 * HomeViewModel constructor. The fields are the only state and are fixed after construction, so
 * one factory can serve any number of get calls.
 */
package com.obvolia.gaokao.main.home;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.GaoKaoRepository;
import com.mj.data.college.repository.PreferenceRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Each provider field is final and set once in the constructor, and none is read until get is
   * called.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GaoKaoRepository> gaoKaoRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  /**
   * Takes the providers in the same order as the HomeViewModel constructor's parameters: user,
   * GaoKao, aspiration, preference, then data store.
   */
  public HomeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<GaoKaoRepository> gaoKaoRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.gaoKaoRepositoryProvider = gaoKaoRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Every call makes a new HomeViewModel; whether its repositories are shared with other objects
    // depends on how each provider is bound, not on this factory. Java evaluates the five get
    // calls left to right, so if one provider throws, the later ones are not asked and no view
    // model is built.
    return newInstance(userRepositoryProvider.get(), gaoKaoRepositoryProvider.get(), aspirationRepositoryProvider.get(), preferenceRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory each time it is called.
   */
  public static HomeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GaoKaoRepository> gaoKaoRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new HomeViewModel_Factory(userRepositoryProvider, gaoKaoRepositoryProvider, aspirationRepositoryProvider, preferenceRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Builds the view model from repositories that are already resolved, bypassing the providers.
   */
  public static HomeViewModel newInstance(UserRepository userRepository,
      GaoKaoRepository gaoKaoRepository, AspirationRepository aspirationRepository,
      PreferenceRepository preferenceRepository, DataStoreRepository dataStoreRepository) {
    return new HomeViewModel(userRepository, gaoKaoRepository, aspirationRepository, preferenceRepository, dataStoreRepository);
  }
}
