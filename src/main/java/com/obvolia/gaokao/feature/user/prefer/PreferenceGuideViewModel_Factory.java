/*
 * Produces PreferenceGuideViewModel instances for Dagger from six repository providers. The
 * constructor or create only stores them. Each get() resolves every provider once and passes the
 * six values to newInstance, which invokes the view-model constructor. The result is a new view
 * model per call.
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

public final class PreferenceGuideViewModel_Factory implements Factory<PreferenceGuideViewModel> {
  /**
   * Held as providers so that each repository is looked up lazily, at get() time.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<SpecialRepository> specialRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  /**
   * The order here is user, aspiration, special, preference, job, data store, which differs from
   * the item-change factory. The distinct types make any misplacement a compile error.
   */
  public PreferenceGuideViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<SpecialRepository> specialRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.specialRepositoryProvider = specialRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public PreferenceGuideViewModel get() {
    // Providers are queried left to right in that order. If one throws, the later ones are not
    // asked and no view model is made.
    return newInstance(userRepositoryProvider.get(), aspirationRepositoryProvider.get(), specialRepositoryProvider.get(), preferenceRepositoryProvider.get(), jobRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call returns a separate factory.
   */
  public static PreferenceGuideViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<SpecialRepository> specialRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new PreferenceGuideViewModel_Factory(userRepositoryProvider, aspirationRepositoryProvider, specialRepositoryProvider, preferenceRepositoryProvider, jobRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Takes already-resolved repositories, so it can build the view model with no Dagger providers
   * involved.
   */
  public static PreferenceGuideViewModel newInstance(UserRepository userRepository,
      AspirationRepository aspirationRepository, SpecialRepository specialRepository,
      PreferenceRepository preferenceRepository, JobRepository jobRepository,
      DataStoreRepository dataStoreRepository) {
    return new PreferenceGuideViewModel(userRepository, aspirationRepository, specialRepository, preferenceRepository, jobRepository, dataStoreRepository);
  }
}
