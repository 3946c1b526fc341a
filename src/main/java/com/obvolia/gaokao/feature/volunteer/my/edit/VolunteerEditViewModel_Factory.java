/*
 * Builds VolunteerEditViewModel instances for the dependency graph. The constructor stores two
 * providers, get() pulls one AspirationRepository and one LoadingDialogState from them, and
 * newInstance passes both to the view model's constructor. create() builds the factory from
 * providers, while newInstance serves callers that already hold the dependencies.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit;

import com.mj.data.college.repository.AspirationRepository;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolunteerEditViewModel_Factory implements Factory<VolunteerEditViewModel> {
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public VolunteerEditViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public VolunteerEditViewModel get() {
    // Both providers are resolved on every call, so each get() builds a new view model; whether
    // the dependencies themselves are shared depends on how the providers are scoped.
    return newInstance(aspirationRepositoryProvider.get(), loadingDialogStateProvider.get());
  }

  public static VolunteerEditViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new VolunteerEditViewModel_Factory(aspirationRepositoryProvider, loadingDialogStateProvider);
  }

  public static VolunteerEditViewModel newInstance(AspirationRepository aspirationRepository,
      LoadingDialogState loadingDialogState) {
    return new VolunteerEditViewModel(aspirationRepository, loadingDialogState);
  }
}
