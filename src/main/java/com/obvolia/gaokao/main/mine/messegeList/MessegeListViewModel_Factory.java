/*
 * Builds MessegeListViewModel objects for Dagger. Each get() call asks the stored provider for a
 * MessegeRepository, passes it to newInstance, and so returns a new view model every time. The
 * static create() and newInstance() let callers build the factory or the view model without going
 * through get().
 */
package com.obvolia.gaokao.main.mine.messegeList;

import com.mj.data.college.repository.MessegeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MessegeListViewModel_Factory implements Factory<MessegeListViewModel> {
  /**
   * Resolved only inside get(), so the repository is looked up again for each view model; whether
   * the same instance returns depends on how the provider is scoped.
   */
  private final Provider<MessegeRepository> messegeRepositoryProvider;

  public MessegeListViewModel_Factory(Provider<MessegeRepository> messegeRepositoryProvider) {
    this.messegeRepositoryProvider = messegeRepositoryProvider;
  }

  @Override
  public MessegeListViewModel get() {
    return newInstance(messegeRepositoryProvider.get());
  }

  public static MessegeListViewModel_Factory create(
      Provider<MessegeRepository> messegeRepositoryProvider) {
    return new MessegeListViewModel_Factory(messegeRepositoryProvider);
  }

  public static MessegeListViewModel newInstance(MessegeRepository messegeRepository) {
    return new MessegeListViewModel(messegeRepository);
  }
}
