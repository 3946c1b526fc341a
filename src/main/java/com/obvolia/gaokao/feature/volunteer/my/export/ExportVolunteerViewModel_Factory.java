/*
 * Creates ExportVolunteerViewModel instances. The factory keeps one AspirationRepository provider,
 * get() resolves it and hands the result to newInstance, and newInstance calls the constructor
 * directly. create() wraps a provider in a new factory.
 */
package com.obvolia.gaokao.feature.volunteer.my.export;

import com.mj.data.college.repository.AspirationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportVolunteerViewModel_Factory implements Factory<ExportVolunteerViewModel> {
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  public ExportVolunteerViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
  }

  @Override
  public ExportVolunteerViewModel get() {
    // The provider is resolved on each call, so each get() builds a separate view model.
    return newInstance(aspirationRepositoryProvider.get());
  }

  public static ExportVolunteerViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    return new ExportVolunteerViewModel_Factory(aspirationRepositoryProvider);
  }

  public static ExportVolunteerViewModel newInstance(AspirationRepository aspirationRepository) {
    return new ExportVolunteerViewModel(aspirationRepository);
  }
}
