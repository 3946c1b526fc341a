/*
 * Builds FillableMajorViewModel from an AspirationRepository and a LoadingDialogState, each
 * fetched from its Provider when get runs. create wraps the providers into a factory instance.
 * newInstance is the single constructor call, used by get and open to direct callers.
 */
package com.obvolia.gaokao.feature.volunteer.fillable;

import com.mj.data.college.repository.AspirationRepository;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillableMajorViewModel_Factory implements Factory<FillableMajorViewModel> {
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public FillableMajorViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public FillableMajorViewModel get() {
    // The providers are queried on every call, so each get may return a new ViewModel whose
    // dependencies are resolved according to their bindings' scopes.
    return newInstance(aspirationRepositoryProvider.get(), loadingDialogStateProvider.get());
  }

  public static FillableMajorViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new FillableMajorViewModel_Factory(aspirationRepositoryProvider, loadingDialogStateProvider);
  }

  public static FillableMajorViewModel newInstance(AspirationRepository aspirationRepository,
      LoadingDialogState loadingDialogState) {
    return new FillableMajorViewModel(aspirationRepository, loadingDialogState);
  }
}
