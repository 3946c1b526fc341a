/*
 * Creates PublicExamViewModel, which takes no dependencies. Because the factory holds no state,
 * one shared instance from InstanceHolder serves every create call, yet get still builds a new
 * ViewModel each time.
 */
package com.obvolia.gaokao.main.job.publicexam;

import dagger.internal.Factory;

public final class PublicExamViewModel_Factory implements Factory<PublicExamViewModel> {
  @Override
  public PublicExamViewModel get() {
    return newInstance();
  }

  public static PublicExamViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicExamViewModel newInstance() {
    return new PublicExamViewModel();
  }

  private static final class InstanceHolder {
    /**
     * This is built on first access of InstanceHolder, which only create triggers.
     */
    private static final PublicExamViewModel_Factory INSTANCE = new PublicExamViewModel_Factory();
  }
}
