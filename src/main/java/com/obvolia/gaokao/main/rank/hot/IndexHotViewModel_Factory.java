/*
 * Supplies new IndexHotViewModel instances to the dependency graph. The factory keeps a
 * RankRepository provider, and each get() pulls a repository from it and passes it to newInstance,
 * which runs the view model constructor.
 */
package com.obvolia.gaokao.main.rank.hot;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexHotViewModel_Factory implements Factory<IndexHotViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public IndexHotViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public IndexHotViewModel get() {
    // The provider is read again on every call, so each new view model gets whatever repository
    // the provider returns at that moment.
    return newInstance(rankRepositoryProvider.get());
  }

  public static IndexHotViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new IndexHotViewModel_Factory(rankRepositoryProvider);
  }

  public static IndexHotViewModel newInstance(RankRepository rankRepository) {
    return new IndexHotViewModel(rankRepository);
  }
}
