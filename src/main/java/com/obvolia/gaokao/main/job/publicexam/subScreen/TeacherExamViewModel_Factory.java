/*
 * Constructs TeacherExamViewModel, which takes no dependencies, so the factory holds no state.
 * Create returns one shared instance from InstanceHolder, while get makes a new view model on each
 * call.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class TeacherExamViewModel_Factory implements Factory<TeacherExamViewModel> {
  @Override
  public TeacherExamViewModel get() {
    return newInstance();
  }

  public static TeacherExamViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TeacherExamViewModel newInstance() {
    return new TeacherExamViewModel();
  }

  private static final class InstanceHolder {
    private static final TeacherExamViewModel_Factory INSTANCE = new TeacherExamViewModel_Factory();
  }
}
