/*
 * Builds an AiReportGuideViewModel for Dagger from one DataStoreRepository provider. The
 * constructor or create stores the provider, and each get() reads it once and hands the value to
 * newInstance, which calls the view model constructor.
 */
package com.obvolia.gaokao.main.ai;

import com.mj.common.preferences.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiReportGuideViewModel_Factory implements Factory<AiReportGuideViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AiReportGuideViewModel_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AiReportGuideViewModel get() {
    // Every call builds a new view model, and the provider is first read here, not at
    // construction.
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static AiReportGuideViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AiReportGuideViewModel_Factory(dataStoreRepositoryProvider);
  }

  public static AiReportGuideViewModel newInstance(DataStoreRepository dataStoreRepository) {
    return new AiReportGuideViewModel(dataStoreRepository);
  }
}
