/*
 * Creates SchoolMajorsViewModel instances for Dagger from a single SchoolRepository provider. Each
 * get() asks the provider for the repository and passes it to newInstance, which calls the
 * constructor. create wraps a provider in a factory.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.major;

import com.mj.data.college.repository.SchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolMajorsViewModel_Factory implements Factory<SchoolMajorsViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public SchoolMajorsViewModel_Factory(Provider<SchoolRepository> schoolRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public SchoolMajorsViewModel get() {
    // The provider is read on every call, so each get() builds a new view model.
    return newInstance(schoolRepositoryProvider.get());
  }

  public static SchoolMajorsViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new SchoolMajorsViewModel_Factory(schoolRepositoryProvider);
  }

  public static SchoolMajorsViewModel newInstance(SchoolRepository schoolRepository) {
    return new SchoolMajorsViewModel(schoolRepository);
  }
}
