/*
 * Creates MajorAnalysisViewModel instances for Dagger from three dependencies: an
 * AspirationRepository, a DataStoreRepository and a LoadingDialogState. The constructor only keeps
 * the providers. Each get() resolves all three, in constructor order, and hands them to
 * newInstance, so a new view model comes out on every call. The static create and newInstance
 * methods are the two entry points: one wraps providers, the other takes dependencies that are
 * already resolved.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MajorAnalysisViewModel_Factory implements Factory<MajorAnalysisViewModel> {
  /**
   * Nothing is resolved until get() runs, so this provider is queried again on each call.
   */
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public MajorAnalysisViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public MajorAnalysisViewModel get() {
    // The argument order must match the parameter order of newInstance and the view model
    // constructor. Swapping it here would not compile, because each argument has a different type.
    return newInstance(aspirationRepositoryProvider.get(), dataStoreRepositoryProvider.get(), loadingDialogStateProvider.get());
  }

  public static MajorAnalysisViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new MajorAnalysisViewModel_Factory(aspirationRepositoryProvider, dataStoreRepositoryProvider, loadingDialogStateProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, with no provider
   * lookups.
   */
  public static MajorAnalysisViewModel newInstance(AspirationRepository aspirationRepository,
      DataStoreRepository dataStoreRepository, LoadingDialogState loadingDialogState) {
    return new MajorAnalysisViewModel(aspirationRepository, dataStoreRepository, loadingDialogState);
  }
}
