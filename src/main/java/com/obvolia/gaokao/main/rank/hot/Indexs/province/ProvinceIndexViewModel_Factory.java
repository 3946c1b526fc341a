/*
 * Builds ProvinceIndexViewModel objects for the dependency graph. Each get() call takes a
 * RankRepository from the stored provider and hands it to newInstance, which only calls the
 * constructor.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvinceIndexViewModel_Factory implements Factory<ProvinceIndexViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public ProvinceIndexViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public ProvinceIndexViewModel get() {
    // The provider is read on every call, so the instance's lifetime depends on how the provider
    // is scoped.
    return newInstance(rankRepositoryProvider.get());
  }

  public static ProvinceIndexViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new ProvinceIndexViewModel_Factory(rankRepositoryProvider);
  }

  /**
   * Lets a caller that already has a repository build the view model without a provider.
   */
  public static ProvinceIndexViewModel newInstance(RankRepository rankRepository) {
    return new ProvinceIndexViewModel(rankRepository);
  }
}
