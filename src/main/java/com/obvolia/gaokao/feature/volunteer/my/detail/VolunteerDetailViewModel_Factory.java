/*
 * Constructs VolunteerDetailViewModel from seven dependencies: aspiration, score, user and
 * preference repositories, an AI chat history repository, a VolunteerUIHelper and a
 * LoadingDialogState. Each is held as a Provider and resolved only inside get, which passes all
 * seven to newInstance in constructor order. create is the static entry for wiring providers into
 * a factory. newInstance lets callers that already hold the instances build the ViewModel without
 * providers.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.UserRepository;
import com.obvolia.gaokao.repository.AiChatHistoryRepository;
import com.obvolia.gaokao.util.VolunteerUIHelper;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolunteerDetailViewModel_Factory implements Factory<VolunteerDetailViewModel> {
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<ScoreRepository> scoreRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider;

  /**
   * Supplies the VolunteerUIHelper that is passed as the constructor's sixth argument.
   */
  private final Provider<VolunteerUIHelper> reportCheckUtilProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public VolunteerDetailViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<VolunteerUIHelper> reportCheckUtilProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    // Only stores the providers, so creating the factory triggers no dependency creation.
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.aiChatHistoryRepositoryProvider = aiChatHistoryRepositoryProvider;
    this.reportCheckUtilProvider = reportCheckUtilProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public VolunteerDetailViewModel get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never called. Each call resolves all seven dependencies again.
    return newInstance(aspirationRepositoryProvider.get(), scoreRepositoryProvider.get(), userRepositoryProvider.get(), dataStoreRepositoryProvider.get(), aiChatHistoryRepositoryProvider.get(), reportCheckUtilProvider.get(), loadingDialogStateProvider.get());
  }

  public static VolunteerDetailViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<VolunteerUIHelper> reportCheckUtilProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    // Returns a new factory on every call, unlike the key-set factories, which share one instance.
    return new VolunteerDetailViewModel_Factory(aspirationRepositoryProvider, scoreRepositoryProvider, userRepositoryProvider, dataStoreRepositoryProvider, aiChatHistoryRepositoryProvider, reportCheckUtilProvider, loadingDialogStateProvider);
  }

  /**
   * All seven parameter types differ, so an order that does not match the constructor fails to
   * compile instead of silently swapping dependencies.
   */
  public static VolunteerDetailViewModel newInstance(AspirationRepository aspirationRepository,
      ScoreRepository scoreRepository, UserRepository userRepository,
      DataStoreRepository dataStoreRepository, AiChatHistoryRepository aiChatHistoryRepository,
      VolunteerUIHelper reportCheckUtil, LoadingDialogState loadingDialogState) {
    return new VolunteerDetailViewModel(aspirationRepository, scoreRepository, userRepository, dataStoreRepository, aiChatHistoryRepository, reportCheckUtil, loadingDialogState);
  }
}
