/*
 * A Dagger factory for AppGlobalState. The factory is one shared instance, but each get or
 * newInstance call builds a new AppGlobalState with no arguments.
 */
package com.obvolia.gaokao.data.global;

import dagger.internal.Factory;

public final class AppGlobalState_Factory implements Factory<AppGlobalState> {
  @Override
  public AppGlobalState get() {
    return newInstance();
  }

  public static AppGlobalState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppGlobalState newInstance() {
    return new AppGlobalState();
  }

  /**
   * The JVM initializes this holder class on the first create call, so the shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppGlobalState_Factory INSTANCE = new AppGlobalState_Factory();
  }
}
