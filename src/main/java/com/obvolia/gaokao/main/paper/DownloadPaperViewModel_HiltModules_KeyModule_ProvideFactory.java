/*
 * Supplies the boolean for DownloadPaperViewModel's key-set entry by forwarding to
 * KeyModule.provide(), which always returns true. create() returns one shared instance, built
 * lazily on first use.
 */
package com.obvolia.gaokao.main.paper;

import dagger.internal.Factory;

public final class DownloadPaperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DownloadPaperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DownloadPaperViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DownloadPaperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadPaperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
