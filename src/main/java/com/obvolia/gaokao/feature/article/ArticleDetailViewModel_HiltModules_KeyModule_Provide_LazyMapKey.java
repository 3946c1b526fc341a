/*
 * Pairs the view model's class name, held as the string key, with a static field of that view
 * model's type.
 */
package com.obvolia.gaokao.feature.article;

public final class ArticleDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArticleDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.feature.article.ArticleDetailViewModel";
}
