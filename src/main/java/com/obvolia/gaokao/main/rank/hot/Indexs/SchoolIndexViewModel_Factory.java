/*
 * Supplies new SchoolIndexViewModel instances to the dependency graph. The factory keeps a
 * RankRepository provider, and each get() pulls a repository from it and hands it to newInstance,
 * which calls the view model constructor.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolIndexViewModel_Factory implements Factory<SchoolIndexViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public SchoolIndexViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public SchoolIndexViewModel get() {
    // The provider is queried on every call rather than once, so successive view models each
    // receive the repository the provider returns at that time.
    return newInstance(rankRepositoryProvider.get());
  }

  public static SchoolIndexViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new SchoolIndexViewModel_Factory(rankRepositoryProvider);
  }

  public static SchoolIndexViewModel newInstance(RankRepository rankRepository) {
    return new SchoolIndexViewModel(rankRepository);
  }
}
