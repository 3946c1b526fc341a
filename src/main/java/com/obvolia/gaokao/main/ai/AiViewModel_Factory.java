/*
 * Builds an AiViewModel for Dagger from seven dependency providers, covering user, chat history,
 * AI, aspiration, preference and data-store repositories plus a UI helper. The constructor or
 * create stores the providers without calling them. Each get() reads every provider once, in
 * constructor order, and passes the results to newInstance, which calls the view model
 * constructor.
 */
package com.obvolia.gaokao.main.ai;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AiRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.PreferenceRepository;
import com.mj.data.college.repository.UserRepository;
import com.obvolia.gaokao.repository.AiChatHistoryRepository;
import com.obvolia.gaokao.util.VolunteerUIHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory holds only providers, never a view model, so one factory instance can produce any
 * number of AiViewModels.
 */
public final class AiViewModel_Factory implements Factory<AiViewModel> {
  /**
   * This provider and the six below are read only inside get(), so constructing the factory
   * touches no repository or helper.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider;

  private final Provider<AiRepository> aiRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<VolunteerUIHelper> volunteerUIHelperProvider;

  /**
   * Assigns each provider as given, with no null checks, so a null provider would fail only when
   * get() runs.
   */
  public AiViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<AiRepository> aiRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<VolunteerUIHelper> volunteerUIHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.aiChatHistoryRepositoryProvider = aiChatHistoryRepositoryProvider;
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.volunteerUIHelperProvider = volunteerUIHelperProvider;
  }

  @Override
  public AiViewModel get() {
    // Reads providers left to right, matching the AiViewModel constructor's parameter order. If
    // one throws, later providers are not asked and no view model is made.
    return newInstance(userRepositoryProvider.get(), aiChatHistoryRepositoryProvider.get(), aiRepositoryProvider.get(), aspirationRepositoryProvider.get(), preferenceRepositoryProvider.get(), dataStoreRepositoryProvider.get(), volunteerUIHelperProvider.get());
  }

  /**
   * Same parameters in the same order as the constructor, and each call returns a new, independent
   * factory.
   */
  public static AiViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<AiRepository> aiRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<VolunteerUIHelper> volunteerUIHelperProvider) {
    return new AiViewModel_Factory(userRepositoryProvider, aiChatHistoryRepositoryProvider, aiRepositoryProvider, aspirationRepositoryProvider, preferenceRepositoryProvider, dataStoreRepositoryProvider, volunteerUIHelperProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly. All seven
   * parameter types differ, so the compiler rejects a misordered call.
   */
  public static AiViewModel newInstance(UserRepository userRepository,
      AiChatHistoryRepository aiChatHistoryRepository, AiRepository aiRepository,
      AspirationRepository aspirationRepository, PreferenceRepository preferenceRepository,
      DataStoreRepository dataStoreRepository, VolunteerUIHelper volunteerUIHelper) {
    return new AiViewModel(userRepository, aiChatHistoryRepository, aiRepository, aspirationRepository, preferenceRepository, dataStoreRepository, volunteerUIHelper);
  }
}
