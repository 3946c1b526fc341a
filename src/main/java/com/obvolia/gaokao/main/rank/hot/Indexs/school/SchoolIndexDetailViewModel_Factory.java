/*
 * Builds SchoolIndexDetailViewModel objects for the dependency graph. Each get() call takes a
 * RankRepository from the stored provider and passes it to newInstance, which does nothing more
 * than call the constructor.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school;

import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolIndexDetailViewModel_Factory implements Factory<SchoolIndexDetailViewModel> {
  private final Provider<RankRepository> rankRepositoryProvider;

  public SchoolIndexDetailViewModel_Factory(Provider<RankRepository> rankRepositoryProvider) {
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public SchoolIndexDetailViewModel get() {
    // The provider is read again on every call, so whether view models share a repository depends
    // on how that provider is scoped.
    return newInstance(rankRepositoryProvider.get());
  }

  public static SchoolIndexDetailViewModel_Factory create(
      Provider<RankRepository> rankRepositoryProvider) {
    return new SchoolIndexDetailViewModel_Factory(rankRepositoryProvider);
  }

  /**
   * Lets a caller that already has a repository build the view model directly, without a provider.
   */
  public static SchoolIndexDetailViewModel newInstance(RankRepository rankRepository) {
    return new SchoolIndexDetailViewModel(rankRepository);
  }
}
