/*
 * Supplies LoadingDialogState instances that need no dependencies. create() returns one shared
 * factory held lazily in InstanceHolder, while each get() still constructs a fresh state.
 */
package com.obvolia.gaokao.widget.loading;

import dagger.internal.Factory;

public final class LoadingDialogState_Factory implements Factory<LoadingDialogState> {
  @Override
  public LoadingDialogState get() {
    return newInstance();
  }

  public static LoadingDialogState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingDialogState newInstance() {
    return new LoadingDialogState();
  }

  private static final class InstanceHolder {
    private static final LoadingDialogState_Factory INSTANCE = new LoadingDialogState_Factory();
  }
}
