/*
 * Builds VersionUpdateViewModel instances for Dagger. Each get() asks the stored provider for a
 * VersionRepository at that moment and passes it to newInstance, so every call returns a new view
 * model built with whatever the provider returns.
 */
package com.obvolia.gaokao.feature.version;

import com.mj.data.college.repository.VersionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionUpdateViewModel_Factory implements Factory<VersionUpdateViewModel> {
  /**
   * Stores the provider rather than a repository, so each get() call looks one up.
   */
  private final Provider<VersionRepository> versionRepositoryProvider;

  public VersionUpdateViewModel_Factory(Provider<VersionRepository> versionRepositoryProvider) {
    this.versionRepositoryProvider = versionRepositoryProvider;
  }

  @Override
  public VersionUpdateViewModel get() {
    return newInstance(versionRepositoryProvider.get());
  }

  public static VersionUpdateViewModel_Factory create(
      Provider<VersionRepository> versionRepositoryProvider) {
    return new VersionUpdateViewModel_Factory(versionRepositoryProvider);
  }

  public static VersionUpdateViewModel newInstance(VersionRepository versionRepository) {
    return new VersionUpdateViewModel(versionRepository);
  }
}
