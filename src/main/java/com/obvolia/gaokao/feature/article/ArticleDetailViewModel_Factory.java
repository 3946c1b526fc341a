/*
 * A Dagger factory for ArticleDetailViewModel, whose only dependency is a SchoolRepository. create
 * wraps the given provider in a new factory, and get resolves the repository and passes it to
 * newInstance.
 */
package com.obvolia.gaokao.feature.article;

import com.mj.data.college.repository.SchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleDetailViewModel_Factory implements Factory<ArticleDetailViewModel> {
  private final Provider<SchoolRepository> schoolRepositoryProvider;

  public ArticleDetailViewModel_Factory(Provider<SchoolRepository> schoolRepositoryProvider) {
    this.schoolRepositoryProvider = schoolRepositoryProvider;
  }

  @Override
  public ArticleDetailViewModel get() {
    // A new view model is built on every call, and nothing is cached here. The repository instance
    // depends on how its provider is bound.
    return newInstance(schoolRepositoryProvider.get());
  }

  public static ArticleDetailViewModel_Factory create(
      Provider<SchoolRepository> schoolRepositoryProvider) {
    return new ArticleDetailViewModel_Factory(schoolRepositoryProvider);
  }

  public static ArticleDetailViewModel newInstance(SchoolRepository schoolRepository) {
    return new ArticleDetailViewModel(schoolRepository);
  }
}
