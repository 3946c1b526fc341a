/*
 * Builds SendEmailViewModel instances for Dagger from a single AspirationRepository provider.
 * get() resolves the provider each time it is called and passes the result to newInstance, which
 * calls the constructor. create wraps a provider in a new factory.
 */
package com.obvolia.gaokao.feature.aspiration.my;

import com.mj.data.college.repository.AspirationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendEmailViewModel_Factory implements Factory<SendEmailViewModel> {
  // Asked again on every get(), so each view model receives whatever the provider's binding
  // returns at that moment.
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  public SendEmailViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
  }

  @Override
  public SendEmailViewModel get() {
    return newInstance(aspirationRepositoryProvider.get());
  }

  public static SendEmailViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    return new SendEmailViewModel_Factory(aspirationRepositoryProvider);
  }

  public static SendEmailViewModel newInstance(AspirationRepository aspirationRepository) {
    return new SendEmailViewModel(aspirationRepository);
  }
}
