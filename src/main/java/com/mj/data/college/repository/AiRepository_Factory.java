/*
 * Supplies AiRepository objects through Dagger's Factory interface. It holds one RemoteDataSource
 * provider, which get() reads on each call before passing the value to newInstance.
 */
package com.mj.data.college.repository;

import com.mj.data.college.datasource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiRepository_Factory implements Factory<AiRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public AiRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public AiRepository get() {
    // No caching happens here, so two calls give two distinct AiRepository objects.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static AiRepository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new AiRepository_Factory(remoteDataSourceProvider);
  }

  /**
   * Lets a caller that already holds a RemoteDataSource build the repository without a provider.
   */
  public static AiRepository newInstance(RemoteDataSource remoteDataSource) {
    return new AiRepository(remoteDataSource);
  }
}
