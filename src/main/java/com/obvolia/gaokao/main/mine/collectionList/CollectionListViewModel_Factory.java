/*
 * Builds CollectionListViewModel objects for Dagger from a single CollectRepository provider.
 * get() fetches the repository and passes it to newInstance, which runs the constructor.
 */
package com.obvolia.gaokao.main.mine.collectionList;

import com.mj.data.college.repository.CollectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionListViewModel_Factory implements Factory<CollectionListViewModel> {
  private final Provider<CollectRepository> collectRepositoryProvider;

  public CollectionListViewModel_Factory(
      Provider<CollectRepository> collectRepositoryProvider) {
    this.collectRepositoryProvider = collectRepositoryProvider;
  }

  @Override
  public CollectionListViewModel get() {
    // The provider is queried on every call, so sharing a repository across ViewModels depends
    // only on how that provider is scoped.
    return newInstance(collectRepositoryProvider.get());
  }

  public static CollectionListViewModel_Factory create(
      Provider<CollectRepository> collectRepositoryProvider) {
    return new CollectionListViewModel_Factory(collectRepositoryProvider);
  }

  /**
   * Static, so callers holding a repository can build the ViewModel without a provider.
   */
  public static CollectionListViewModel newInstance(CollectRepository collectRepository) {
    return new CollectionListViewModel(collectRepository);
  }
}
