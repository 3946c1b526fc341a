/*
 * Registers SchoolMajorsViewModel with Hilt's view-model map through two Dagger modules.
 * BindsModule maps the view model into the ViewModel map under its class key. KeyModule adds a
 * true entry under the same key to the key set, so Hilt lists the class as injectable.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.major;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SchoolMajorsViewModel_HiltModules {
  private SchoolMajorsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SchoolMajorsViewModel.class)
    public abstract ViewModel binds(SchoolMajorsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchoolMajorsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
