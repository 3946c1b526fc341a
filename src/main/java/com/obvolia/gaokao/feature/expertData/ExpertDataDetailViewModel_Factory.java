/*
 * Builds ExpertDataDetailViewModel instances for dependency injection. The factory keeps one
 * provider per repository. Each get() call pulls a PaperRepository and a UserRepository from those
 * providers and passes both to newInstance, which calls the view model's constructor. create() is
 * the static way to build the factory from the two providers.
 */
package com.obvolia.gaokao.feature.expertData;

import com.mj.data.college.repository.PaperRepository;
import com.mj.data.college.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExpertDataDetailViewModel_Factory implements Factory<ExpertDataDetailViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ExpertDataDetailViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ExpertDataDetailViewModel get() {
    // The repositories are fetched when get() runs, not when the factory is built. As a result,
    // each call constructs a new view model from whatever the providers return at that moment.
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ExpertDataDetailViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ExpertDataDetailViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  // The arguments must stay in the constructor's order, paper repository first. Callers that
  // already hold repositories can use this without any providers.
  public static ExpertDataDetailViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new ExpertDataDetailViewModel(paperRepository, userRepository);
  }
}
