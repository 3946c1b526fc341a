/*
 * Creates PreferItemChangeViewModel instances for Dagger from six repository providers. The
 * constructor or create records the providers. Each get() draws one value from every provider and
 * passes them in a fixed order to newInstance, which calls the view-model constructor. As a
 * result, every call yields a new view model.
 */
package com.obvolia.gaokao.feature.user.prefer;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.JobRepository;
import com.mj.data.college.repository.PreferenceRepository;
import com.mj.data.college.repository.SpecialRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferItemChangeViewModel_Factory implements Factory<PreferItemChangeViewModel> {
  /**
   * Providers are stored unresolved; the repositories behind them are fetched only when get()
   * runs.
   */
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SpecialRepository> specialRepositoryProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  /**
   * The order here, in create and in newInstance is data store, preference, user, special, job,
   * aspiration. Since all six types differ, putting a provider in the wrong position fails to
   * compile instead of passing the wrong repository.
   */
  public PreferItemChangeViewModel_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpecialRepository> specialRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.specialRepositoryProvider = specialRepositoryProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
  }

  @Override
  public PreferItemChangeViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order.
    // If a provider throws, the call stops before the view model is built.
    return newInstance(dataStoreRepositoryProvider.get(), preferenceRepositoryProvider.get(), userRepositoryProvider.get(), specialRepositoryProvider.get(), jobRepositoryProvider.get(), aspirationRepositoryProvider.get());
  }

  public static PreferItemChangeViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SpecialRepository> specialRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    return new PreferItemChangeViewModel_Factory(dataStoreRepositoryProvider, preferenceRepositoryProvider, userRepositoryProvider, specialRepositoryProvider, jobRepositoryProvider, aspirationRepositoryProvider);
  }

  /**
   * Builds a view model directly from resolved repositories, skipping the providers, for callers
   * that already hold the six values.
   */
  public static PreferItemChangeViewModel newInstance(DataStoreRepository dataStoreRepository,
      PreferenceRepository preferenceRepository, UserRepository userRepository,
      SpecialRepository specialRepository, JobRepository jobRepository,
      AspirationRepository aspirationRepository) {
    return new PreferItemChangeViewModel(dataStoreRepository, preferenceRepository, userRepository, specialRepository, jobRepository, aspirationRepository);
  }
}
