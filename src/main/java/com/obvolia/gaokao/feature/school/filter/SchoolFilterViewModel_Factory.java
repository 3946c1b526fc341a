/*
 * Creates SchoolFilterViewModel objects for Dagger. The factory keeps one Provider each for the
 * aspiration, user and data store repositories; get pulls a value from all three and passes them
 * to newInstance, which calls the view model constructor in that same order.
 */
package com.obvolia.gaokao.feature.school.filter;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolFilterViewModel_Factory implements Factory<SchoolFilterViewModel> {
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SchoolFilterViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public SchoolFilterViewModel get() {
    // All three providers are queried on every call, so each get builds a new view model; whether
    // the repositories are shared depends on what the providers return.
    return newInstance(aspirationRepositoryProvider.get(), userRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  /**
   * Just wraps the three providers; nothing is fetched until get runs.
   */
  public static SchoolFilterViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SchoolFilterViewModel_Factory(aspirationRepositoryProvider, userRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Takes ready repositories directly, so callers holding them can skip the providers; the
   * argument order must match the constructor: aspiration, user, then data store.
   */
  public static SchoolFilterViewModel newInstance(AspirationRepository aspirationRepository,
      UserRepository userRepository, DataStoreRepository dataStoreRepository) {
    return new SchoolFilterViewModel(aspirationRepository, userRepository, dataStoreRepository);
  }
}
