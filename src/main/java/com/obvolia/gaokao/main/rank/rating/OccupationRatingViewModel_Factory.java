/*
 * Builds OccupationRatingViewModel objects for Dagger. The factory holds a Provider of
 * RankRepository, and each get() pulls a repository from it and passes it to newInstance, which
 * calls the constructor directly; create() is the static entry for building the factory itself.
 */
package com.obvolia.gaokao.main.rank.rating;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OccupationRatingViewModel_Factory implements Factory<OccupationRatingViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public OccupationRatingViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public OccupationRatingViewModel get() {
    // Each call builds a new view model, while whether the repository object is shared across
    // calls depends on how the provider is scoped.
    return newInstance(rankRepositoryProvider.get());
  }

  public static OccupationRatingViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new OccupationRatingViewModel_Factory(rankRepositoryProvider);
  }

  public static OccupationRatingViewModel newInstance(RankRepository rankRepository) {
    return new OccupationRatingViewModel(rankRepository);
  }
}
