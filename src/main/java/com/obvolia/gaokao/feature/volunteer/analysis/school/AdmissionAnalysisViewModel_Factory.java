/*
 * Builds AdmissionAnalysisViewModel instances for Dagger. It holds one Provider per constructor
 * dependency and asks each for a value only when get is called. The static create method wraps the
 * providers into a factory. newInstance performs the plain constructor call, so the injected path
 * and any direct caller build the object the same way.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmissionAnalysisViewModel_Factory implements Factory<AdmissionAnalysisViewModel> {
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public AdmissionAnalysisViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    // Only stores the providers and calls none of them, so constructing the factory creates no
    // dependencies yet.
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public AdmissionAnalysisViewModel get() {
    // Every call pulls values from all three providers again, so whether the repositories are
    // shared or fresh depends on how each provider is scoped.
    return newInstance(aspirationRepositoryProvider.get(), dataStoreRepositoryProvider.get(), loadingDialogStateProvider.get());
  }

  public static AdmissionAnalysisViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new AdmissionAnalysisViewModel_Factory(aspirationRepositoryProvider, dataStoreRepositoryProvider, loadingDialogStateProvider);
  }

  public static AdmissionAnalysisViewModel newInstance(AspirationRepository aspirationRepository,
      DataStoreRepository dataStoreRepository, LoadingDialogState loadingDialogState) {
    return new AdmissionAnalysisViewModel(aspirationRepository, dataStoreRepository, loadingDialogState);
  }
}
