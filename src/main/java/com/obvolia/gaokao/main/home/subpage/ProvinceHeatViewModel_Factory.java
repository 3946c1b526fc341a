/*
 * Builds ProvinceHeatViewModel objects from user, school and GaoKao repository providers. The
 * constructor and create only store the providers. get resolves them in that order and passes the
 * results to newInstance, which calls the view model's constructor, so every get call produces a
 * new instance.
 */
package com.obvolia.gaokao.main.home.subpage;

import com.mj.data.college.repository.GaoKaoRepository;
import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvinceHeatViewModel_Factory implements Factory<ProvinceHeatViewModel> {
  /**
   * Final and set once; only get reads these providers.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<GaoKaoRepository> gaoKaoRepositoryProvider;

  public ProvinceHeatViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<GaoKaoRepository> gaoKaoRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.gaoKaoRepositoryProvider = gaoKaoRepositoryProvider;
  }

  @Override
  public ProvinceHeatViewModel get() {
    // Providers are called left to right, so a failure in the user provider prevents the school
    // and GaoKao providers from being asked.
    return newInstance(userRepositoryProvider.get(), schoolRepositoryProvider.get(), gaoKaoRepositoryProvider.get());
  }

  public static ProvinceHeatViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<GaoKaoRepository> gaoKaoRepositoryProvider) {
    return new ProvinceHeatViewModel_Factory(userRepositoryProvider, schoolRepositoryProvider, gaoKaoRepositoryProvider);
  }

  /**
   * Takes already resolved repositories, for callers that do not go through providers.
   */
  public static ProvinceHeatViewModel newInstance(UserRepository userRepository,
      SchoolRepository schoolRepository, GaoKaoRepository gaoKaoRepository) {
    return new ProvinceHeatViewModel(userRepository, schoolRepository, gaoKaoRepository);
  }
}
