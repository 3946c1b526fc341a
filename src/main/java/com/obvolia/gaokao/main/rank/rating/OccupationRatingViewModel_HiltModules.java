/*
 * Registers OccupationRatingViewModel with Hilt's view model maps under a lazy class key.
 * BindsModule puts the instance into the ViewModel map, and KeyModule puts the same key into the
 * key set with the value true.
 */
package com.obvolia.gaokao.main.rank.rating;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OccupationRatingViewModel_HiltModules {
  private OccupationRatingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * As a Binds method it creates no new object; the injected view model is exposed as a
     * ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OccupationRatingViewModel.class)
    public abstract ViewModel binds(OccupationRatingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set entry pairs the class key with a constant true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OccupationRatingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
