/*
 * Builds PaperViewModel from a PaperRepository and a UserRepository, each supplied by a stored
 * provider. Every get() fetches both dependencies again and passes them to newInstance, so the
 * view models share repositories only if the providers return shared objects.
 */
package com.obvolia.gaokao.main.paper;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaperViewModel_Factory implements Factory<PaperViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PaperViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * The paper repository is fetched before the user repository, in the constructor's argument
   * order.
   */
  @Override
  public PaperViewModel get() {
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * A new factory is made on each call; nothing is cached here.
   */
  public static PaperViewModel_Factory create(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PaperViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  public static PaperViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new PaperViewModel(paperRepository, userRepository);
  }
}
