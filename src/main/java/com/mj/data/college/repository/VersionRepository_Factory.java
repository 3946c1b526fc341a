/*
 * Builds VersionRepository objects through Dagger's Factory interface. Its only dependency is an
 * Android Application, taken from a stored provider on each get() and passed to newInstance for
 * construction.
 */
package com.mj.data.college.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionRepository_Factory implements Factory<VersionRepository> {
  private final Provider<Application> applicationProvider;

  public VersionRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VersionRepository get() {
    // The Application is looked up anew on every call, and each call creates a new
    // VersionRepository around it.
    return newInstance(applicationProvider.get());
  }

  public static VersionRepository_Factory create(Provider<Application> applicationProvider) {
    return new VersionRepository_Factory(applicationProvider);
  }

  public static VersionRepository newInstance(Application application) {
    return new VersionRepository(application);
  }
}
