/*
 * Supplies JobIntroViewModel to Dagger. With no dependencies, get() calls newInstance() directly,
 * and create() returns a single lazily held factory.
 */
package com.obvolia.gaokao.main.job.detail.subpage;

import dagger.internal.Factory;

public final class JobIntroViewModel_Factory implements Factory<JobIntroViewModel> {
  @Override
  public JobIntroViewModel get() {
    return newInstance();
  }

  public static JobIntroViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JobIntroViewModel newInstance() {
    return new JobIntroViewModel();
  }

  private static final class InstanceHolder {
    /**
     * This is initialised on first access to InstanceHolder, which happens through create().
     */
    private static final JobIntroViewModel_Factory INSTANCE = new JobIntroViewModel_Factory();
  }
}
