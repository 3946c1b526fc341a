/*
 * Builds AdviceInputViewModel objects for Dagger from a single AdviceRepository provider. get()
 * fetches the repository and passes it to newInstance, which runs the constructor.
 */
package com.obvolia.gaokao.main.mine.advice;

import com.mj.data.college.repository.AdviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdviceInputViewModel_Factory implements Factory<AdviceInputViewModel> {
  private final Provider<AdviceRepository> adviceRepositoryProvider;

  public AdviceInputViewModel_Factory(Provider<AdviceRepository> adviceRepositoryProvider) {
    this.adviceRepositoryProvider = adviceRepositoryProvider;
  }

  @Override
  public AdviceInputViewModel get() {
    // The provider is asked again on every call, so each new ViewModel gets whatever the provider
    // returns at that moment.
    return newInstance(adviceRepositoryProvider.get());
  }

  public static AdviceInputViewModel_Factory create(
      Provider<AdviceRepository> adviceRepositoryProvider) {
    return new AdviceInputViewModel_Factory(adviceRepositoryProvider);
  }

  public static AdviceInputViewModel newInstance(AdviceRepository adviceRepository) {
    return new AdviceInputViewModel(adviceRepository);
  }
}
