/*
 * Builds JobDevelopmentViewModel for Dagger. The view model takes no constructor arguments, so
 * get() just calls newInstance(), and create() hands back one shared factory.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import dagger.internal.Factory;

public final class JobDevelopmentViewModel_Factory implements Factory<JobDevelopmentViewModel> {
  @Override
  public JobDevelopmentViewModel get() {
    return newInstance();
  }

  public static JobDevelopmentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JobDevelopmentViewModel newInstance() {
    return new JobDevelopmentViewModel();
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers building the single factory until create() first reads it.
     */
    private static final JobDevelopmentViewModel_Factory INSTANCE = new JobDevelopmentViewModel_Factory();
  }
}
