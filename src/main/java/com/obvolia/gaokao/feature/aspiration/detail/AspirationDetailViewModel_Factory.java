/*
 * Builds AspirationDetailViewModel instances for Dagger from two providers, one for
 * AspirationRepository and one for AspirationCacheRepository. get() asks each provider for a value
 * at call time and passes both to newInstance, which calls the constructor with the repository
 * first and the cache repository second. create is a static shortcut that wraps the two providers
 * in a new factory.
 */
package com.obvolia.gaokao.feature.aspiration.detail;

import com.mj.data.college.repository.AspirationRepository;
import com.obvolia.gaokao.repository.AspirationCacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AspirationDetailViewModel_Factory implements Factory<AspirationDetailViewModel> {
  // Providers are kept instead of resolved values, so every get() call asks them again, and the
  // provider's binding decides whether the same repository object comes back.
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<AspirationCacheRepository> aspirationCacheRepositoryProvider;

  public AspirationDetailViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<AspirationCacheRepository> aspirationCacheRepositoryProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.aspirationCacheRepositoryProvider = aspirationCacheRepositoryProvider;
  }

  @Override
  public AspirationDetailViewModel get() {
    // The argument order must match newInstance, because it is repository first and cache
    // repository second.
    return newInstance(aspirationRepositoryProvider.get(), aspirationCacheRepositoryProvider.get());
  }

  public static AspirationDetailViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<AspirationCacheRepository> aspirationCacheRepositoryProvider) {
    return new AspirationDetailViewModel_Factory(aspirationRepositoryProvider, aspirationCacheRepositoryProvider);
  }

  public static AspirationDetailViewModel newInstance(
      AspirationRepository aspirationRepository,
      AspirationCacheRepository aspirationCacheRepository) {
    return new AspirationDetailViewModel(aspirationRepository, aspirationCacheRepository);
  }
}
