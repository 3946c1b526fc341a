/*
 * Creates SelectedGraduateExamViewModel, which has no dependencies. create hands out one shared,
 * stateless factory from InstanceHolder, and get calls newInstance to build a new ViewModel on
 * every call.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class SelectedGraduateExamViewModel_Factory implements Factory<SelectedGraduateExamViewModel> {
  @Override
  public SelectedGraduateExamViewModel get() {
    // No instance is cached, so two calls to get return two distinct ViewModels.
    return newInstance();
  }

  public static SelectedGraduateExamViewModel_Factory create() {
    // The JVM initializes InstanceHolder on the first call, so this returns the same factory every
    // time.
    return InstanceHolder.INSTANCE;
  }

  public static SelectedGraduateExamViewModel newInstance() {
    return new SelectedGraduateExamViewModel();
  }

  private static final class InstanceHolder {
    private static final SelectedGraduateExamViewModel_Factory INSTANCE = new SelectedGraduateExamViewModel_Factory();
  }
}
