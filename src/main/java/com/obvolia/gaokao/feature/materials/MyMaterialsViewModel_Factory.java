/*
 * Builds MyMaterialsViewModel instances for dependency injection. The factory stores providers for
 * PaperRepository and UserRepository. On each get() it takes one value from each provider and
 * passes them to newInstance, which invokes the constructor. create() builds the factory itself
 * from the two providers.
 */
package com.obvolia.gaokao.feature.materials;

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
public final class MyMaterialsViewModel_Factory implements Factory<MyMaterialsViewModel> {
  private final Provider<PaperRepository> paperRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MyMaterialsViewModel_Factory(Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.paperRepositoryProvider = paperRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MyMaterialsViewModel get() {
    // Dependencies are resolved at call time, so every get() produces a fresh view model rather
    // than a cached one.
    return newInstance(paperRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MyMaterialsViewModel_Factory create(
      Provider<PaperRepository> paperRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyMaterialsViewModel_Factory(paperRepositoryProvider, userRepositoryProvider);
  }

  // The parameter order must match the view model constructor, paper repository before user
  // repository.
  public static MyMaterialsViewModel newInstance(PaperRepository paperRepository,
      UserRepository userRepository) {
    return new MyMaterialsViewModel(paperRepository, userRepository);
  }
}
