/*
 * Creates SettingViewModel objects for Dagger from two providers. get() resolves a UserRepository
 * and then a DataStoreRepository and passes both to newInstance, producing a new view model per
 * call. create() builds the factory from the same two providers.
 */
package com.obvolia.gaokao.main.mine.setting;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  /**
   * Resolved first in get(), because Java evaluates arguments left to right; the data store
   * provider is queried after it.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SettingViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(userRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SettingViewModel_Factory(userRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Parameter order matches the SettingViewModel constructor: the user repository first, then the
   * data store repository.
   */
  public static SettingViewModel newInstance(UserRepository userRepository,
      DataStoreRepository dataStoreRepository) {
    return new SettingViewModel(userRepository, dataStoreRepository);
  }
}
