/*
 * Registers AspirationDetailViewModel with Hilt's view model maps through two Dagger modules that
 * share the same lazy class key. KeyModule puts a boolean entry into the key-set map so the key is
 * listed. BindsModule maps that key to the view model itself, typed as ViewModel.
 */
package com.obvolia.gaokao.feature.aspiration.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AspirationDetailViewModel_HiltModules {
  private AspirationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        AspirationDetailViewModel.class
    )
    public static boolean provide() {
      // 仅用于在map-multibinding中保留一个键
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AspirationDetailViewModel.class)
    public abstract ViewModel binds(AspirationDetailViewModel vm);
  }
}
