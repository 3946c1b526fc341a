/*
 * Creates MemberViewModel objects around a UserRepository. The constructor only keeps the
 * Provider, and the repository is requested in get once for each view model built. Callers that
 * already hold a repository can use newInstance and skip the provider.
 */
package com.obvolia.gaokao.main.member;

import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberViewModel_Factory implements Factory<MemberViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MemberViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MemberViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static MemberViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new MemberViewModel_Factory(userRepositoryProvider);
  }

  public static MemberViewModel newInstance(UserRepository userRepository) {
    return new MemberViewModel(userRepository);
  }
}
