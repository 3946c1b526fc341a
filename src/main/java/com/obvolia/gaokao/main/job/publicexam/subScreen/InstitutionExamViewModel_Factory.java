/*
 * Creates InstitutionExamViewModel, which has no constructor arguments. The stateless factory is
 * shared through InstanceHolder, while each get still returns a new ViewModel.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen;

import dagger.internal.Factory;

public final class InstitutionExamViewModel_Factory implements Factory<InstitutionExamViewModel> {
  @Override
  public InstitutionExamViewModel get() {
    return newInstance();
  }

  public static InstitutionExamViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InstitutionExamViewModel newInstance() {
    return new InstitutionExamViewModel();
  }

  private static final class InstanceHolder {
    /**
     * This is initialized when InstanceHolder is first touched, which only create does, so
     * construction waits until it is needed.
     */
    private static final InstitutionExamViewModel_Factory INSTANCE = new InstitutionExamViewModel_Factory();
  }
}
