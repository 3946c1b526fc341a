/*
 * Builds HotNewsViewModel objects from a GaoKao repository provider and a rank repository
 * provider. Nothing is resolved at construction. Each get call asks both providers, GaoKao first,
 * and passes the results to newInstance, which creates a fresh view model.
 */
package com.obvolia.gaokao.main.home.subpage;

import com.mj.data.college.repository.GaoKaoRepository;
import com.mj.data.college.repository.RankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotNewsViewModel_Factory implements Factory<HotNewsViewModel> {
  private final Provider<GaoKaoRepository> gaoKaoRepositoryProvider;

  private final Provider<RankRepository> rankRepositoryProvider;

  public HotNewsViewModel_Factory(Provider<GaoKaoRepository> gaoKaoRepositoryProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    this.gaoKaoRepositoryProvider = gaoKaoRepositoryProvider;
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public HotNewsViewModel get() {
    return newInstance(gaoKaoRepositoryProvider.get(), rankRepositoryProvider.get());
  }

  public static HotNewsViewModel_Factory create(
      Provider<GaoKaoRepository> gaoKaoRepositoryProvider,
      Provider<RankRepository> rankRepositoryProvider) {
    return new HotNewsViewModel_Factory(gaoKaoRepositoryProvider, rankRepositoryProvider);
  }

  public static HotNewsViewModel newInstance(GaoKaoRepository gaoKaoRepository,
      RankRepository rankRepository) {
    // Usable without providers when both repositories are already at hand.
    return new HotNewsViewModel(gaoKaoRepository, rankRepository);
  }
}
