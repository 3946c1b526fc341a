/*
 * Constructs VolunteerReportDetailViewModel for Dagger from an AiRepository and an
 * AspirationRepository, each supplied as a provider. get resolves both providers on every call and
 * passes them, AI repository first, to newInstance, which invokes the constructor. Each request
 * therefore produces a separate view model.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import com.mj.data.college.repository.AiRepository;
import com.mj.data.college.repository.AspirationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolunteerReportDetailViewModel_Factory implements Factory<VolunteerReportDetailViewModel> {
  private final Provider<AiRepository> aiRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  public VolunteerReportDetailViewModel_Factory(Provider<AiRepository> aiRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
  }

  @Override
  public VolunteerReportDetailViewModel get() {
    // Repositories are pulled anew per call, so any sharing between view models comes from the
    // scope of the repository bindings.
    return newInstance(aiRepositoryProvider.get(), aspirationRepositoryProvider.get());
  }

  public static VolunteerReportDetailViewModel_Factory create(
      Provider<AiRepository> aiRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider) {
    return new VolunteerReportDetailViewModel_Factory(aiRepositoryProvider, aspirationRepositoryProvider);
  }

  /**
   * Builds the view model straight from already-resolved repositories, bypassing the providers.
   */
  public static VolunteerReportDetailViewModel newInstance(AiRepository aiRepository,
      AspirationRepository aspirationRepository) {
    return new VolunteerReportDetailViewModel(aiRepository, aspirationRepository);
  }
}
