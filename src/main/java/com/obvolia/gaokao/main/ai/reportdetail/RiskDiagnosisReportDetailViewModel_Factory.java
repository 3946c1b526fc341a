/*
 * Constructs RiskDiagnosisReportDetailViewModel for Dagger from an AiRepository and a
 * LoadingDialogState. Both are held as providers given at construction. get resolves each provider
 * on every call and forwards the results to newInstance, which invokes the constructor, so each
 * request yields a new view model.
 */
package com.obvolia.gaokao.main.ai.reportdetail;

import com.mj.data.college.repository.AiRepository;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RiskDiagnosisReportDetailViewModel_Factory implements Factory<RiskDiagnosisReportDetailViewModel> {
  private final Provider<AiRepository> aiRepositoryProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public RiskDiagnosisReportDetailViewModel_Factory(
      Provider<AiRepository> aiRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public RiskDiagnosisReportDetailViewModel get() {
    // This factory only asks its provider for the LoadingDialogState; whether different view
    // models share one instance depends on how that type is bound.
    return newInstance(aiRepositoryProvider.get(), loadingDialogStateProvider.get());
  }

  public static RiskDiagnosisReportDetailViewModel_Factory create(
      Provider<AiRepository> aiRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new RiskDiagnosisReportDetailViewModel_Factory(aiRepositoryProvider, loadingDialogStateProvider);
  }

  /**
   * Direct constructor call, usable when both dependencies are already available without
   * providers.
   */
  public static RiskDiagnosisReportDetailViewModel newInstance(AiRepository aiRepository,
      LoadingDialogState loadingDialogState) {
    return new RiskDiagnosisReportDetailViewModel(aiRepository, loadingDialogState);
  }
}
