/*
 * Creates ProvincialExamViewModel, which takes no constructor arguments. The factory holds no
 * state, so InstanceHolder supplies one shared instance to every create call, while each get
 * builds a new ViewModel.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class ProvincialExamViewModel_Factory implements Factory<ProvincialExamViewModel> {
  @Override
  public ProvincialExamViewModel get() {
    return newInstance();
  }

  public static ProvincialExamViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProvincialExamViewModel newInstance() {
    return new ProvincialExamViewModel();
  }

  private static final class InstanceHolder {
    /**
     * This is built the first time InstanceHolder is accessed; class initialization runs only
     * once.
     */
    private static final ProvincialExamViewModel_Factory INSTANCE = new ProvincialExamViewModel_Factory();
  }
}
