/*
 * Builds a FullSpecialConfigViewModel for injection: the stored provider supplies a
 * SchoolRepository on each get call, and newInstance passes it to the constructor.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial;

import com.mj.data.college.repository.SchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullSpecialConfigViewModel_Factory implements Factory<FullSpecialConfigViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public FullSpecialConfigViewModel_Factory(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public FullSpecialConfigViewModel get() {
    // Creates a fresh view model on every call; nothing is cached here, so any reuse must come
    // from the caller.
    return newInstance(schoolRepositoryProvider.get());
  }

  public static FullSpecialConfigViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new FullSpecialConfigViewModel_Factory(schoolRepositoryProvider);
  }

  public static FullSpecialConfigViewModel newInstance(SchoolRepository schoolRepository) {
    return new FullSpecialConfigViewModel(schoolRepository);
  }
}
