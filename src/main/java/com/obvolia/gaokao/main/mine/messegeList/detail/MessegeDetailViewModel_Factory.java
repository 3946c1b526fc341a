/*
 * Constructs MessegeDetailViewModel objects for Dagger. get() asks the stored provider for a
 * MessegeRepository on every call and passes it to newInstance, so each call yields a new view
 * model. newInstance can also be called directly by code that already holds a repository.
 */
package com.obvolia.gaokao.main.mine.messegeList.detail;

import com.mj.data.college.repository.MessegeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MessegeDetailViewModel_Factory implements Factory<MessegeDetailViewModel> {
  /**
   * Kept as a provider rather than a repository so that lookup waits until get() runs.
   */
  private final Provider<MessegeRepository> messegeRepositoryProvider;

  public MessegeDetailViewModel_Factory(Provider<MessegeRepository> messegeRepositoryProvider) {
    this.messegeRepositoryProvider = messegeRepositoryProvider;
  }

  @Override
  public MessegeDetailViewModel get() {
    return newInstance(messegeRepositoryProvider.get());
  }

  public static MessegeDetailViewModel_Factory create(
      Provider<MessegeRepository> messegeRepositoryProvider) {
    return new MessegeDetailViewModel_Factory(messegeRepositoryProvider);
  }

  public static MessegeDetailViewModel newInstance(MessegeRepository messegeRepository) {
    return new MessegeDetailViewModel(messegeRepository);
  }
}
