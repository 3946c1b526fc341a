/*
 * Builds DownloadPaperViewModel from a PaperRepository and the Application, both taken from
 * providers that the factory stores. Each get() asks both providers again and passes the results
 * to newInstance. Whether the view models share dependencies therefore depends on how those
 * providers are bound.
 */
package com.obvolia.gaokao.main.paper;

import android.app.Application;

import com.mj.data.college.repository.PaperRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPaperViewModel_Factory implements Factory<DownloadPaperViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public DownloadPaperViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The repository is fetched before the application, matching the constructor's argument order.
   */
  @Override
  public DownloadPaperViewModel get() {
    return newInstance(paperRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Unlike the factories with no arguments, this makes a new factory on every call.
   */
  public static DownloadPaperViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new DownloadPaperViewModel_Factory(paperRepositoryProvider, applicationProvider);
  }

  public static DownloadPaperViewModel newInstance(PaperRepository paperRepository,
      Application application) {
    return new DownloadPaperViewModel(paperRepository, application);
  }
}
