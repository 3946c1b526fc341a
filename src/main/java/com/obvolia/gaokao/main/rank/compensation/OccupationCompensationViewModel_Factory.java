/*
 * Builds OccupationCompensationViewModel from a RankRepository obtained through an injected
 * provider. The constructor or create() stores the provider, and it is queried only inside get(),
 * which hands the repository to newInstance. newInstance calls the constructor directly, so each
 * get() yields a new view model.
 */
package com.obvolia.gaokao.main.rank.compensation;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OccupationCompensationViewModel_Factory implements Factory<OccupationCompensationViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public OccupationCompensationViewModel_Factory(
      Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public OccupationCompensationViewModel get() {
    return newInstance(rankRepositoryProvider.get());
  }

  public static OccupationCompensationViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new OccupationCompensationViewModel_Factory(rankRepositoryProvider);
  }

  public static OccupationCompensationViewModel newInstance(RankRepository rankRepository) {
    return new OccupationCompensationViewModel(rankRepository);
  }
}
