/*
 * Registers DownloadPaperViewModel for Hilt in two modules. BindsModule maps the class to the view
 * model as a ViewModel. KeyModule adds the same class key to the key set that lists the registered
 * view models.
 */
package com.obvolia.gaokao.main.paper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DownloadPaperViewModel_HiltModules {
  private DownloadPaperViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The concrete view model is exposed as a ViewModel under its own class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(DownloadPaperViewModel.class)
    public abstract ViewModel binds(DownloadPaperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The set entry's value is always true; the class key is what registers the view model.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DownloadPaperViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
