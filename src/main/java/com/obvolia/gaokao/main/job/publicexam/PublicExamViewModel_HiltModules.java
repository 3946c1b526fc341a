/*
 * Registers PublicExamViewModel with Hilt's ViewModel support through two modules. BindsModule
 * places the ViewModel in a map under its lazy class key, and KeyModule adds a true flag under the
 * same key to mark the class as injectable.
 */
package com.obvolia.gaokao.main.job.publicexam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PublicExamViewModel_HiltModules {
  private PublicExamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds ties the concrete class to the ViewModel type with no method body; LazyClassKey keys
     * the map entry by class name.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PublicExamViewModel.class)
    public abstract ViewModel binds(PublicExamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PublicExamViewModel.class)
    public static boolean provide() {
      // This is a fixed true; only the key's presence in the key set matters.
      return true;
    }
  }
}
