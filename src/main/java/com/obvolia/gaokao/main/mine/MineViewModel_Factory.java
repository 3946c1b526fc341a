/*
 * Builds MineViewModel objects for Dagger from four providers: a data-store repository plus the
 * user, aspiration and message repositories. get() takes one value from each provider on every
 * call and passes them to newInstance, which runs the MineViewModel constructor. create() is a
 * static shortcut for the constructor.
 */
package com.obvolia.gaokao.main.mine;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.MessegeRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<MessegeRepository> messegeRepositoryProvider;

  /**
   * Stores the providers without calling them, so no repository is obtained until get() runs.
   */
  public MineViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<MessegeRepository> messegeRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.messegeRepositoryProvider = messegeRepositoryProvider;
  }

  @Override
  public MineViewModel get() {
    // Arguments follow the MineViewModel constructor order: data store, user, aspiration, then
    // message repository. Each call fetches from all four providers again.
    return newInstance(dataStoreRepositoryProvider.get(), userRepositoryProvider.get(), aspirationRepositoryProvider.get(), messegeRepositoryProvider.get());
  }

  public static MineViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<MessegeRepository> messegeRepositoryProvider) {
    return new MineViewModel_Factory(dataStoreRepositoryProvider, userRepositoryProvider, aspirationRepositoryProvider, messegeRepositoryProvider);
  }

  /**
   * Static, so callers that already hold the four repositories can build the ViewModel without
   * wrapping them in providers.
   */
  public static MineViewModel newInstance(DataStoreRepository dataStoreRepository,
      UserRepository userRepository, AspirationRepository aspirationRepository,
      MessegeRepository messegeRepository) {
    return new MineViewModel(dataStoreRepository, userRepository, aspirationRepository, messegeRepository);
  }
}
