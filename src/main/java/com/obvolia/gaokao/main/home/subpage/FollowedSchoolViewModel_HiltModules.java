/*
 * Registers FollowedSchoolViewModel with Hilt's view model lookup. KeyModule adds the class to the
 * key set under a lazy class key, and BindsModule maps the same key to the view model as a
 * ViewModel, so the two annotations must name the same class.
 */
package com.obvolia.gaokao.main.home.subpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FollowedSchoolViewModel_HiltModules {
  private FollowedSchoolViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FollowedSchoolViewModel.class)
    public static boolean provide() {
      // Constant value; the entry exists to record the key.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FollowedSchoolViewModel.class)
    public abstract ViewModel binds(FollowedSchoolViewModel vm);
  }
}
