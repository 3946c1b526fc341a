/*
 * Creates MyVolunteerListViewModel instances from five dependencies: an aspiration repository, a
 * user repository, an AI chat history repository, a VolunteerUIHelper and a LoadingDialogState.
 * The constructor stores one provider for each. get() resolves all five and forwards them to
 * newInstance, which calls the view model's constructor in that same fixed order. create() is the
 * static way to build the factory from providers.
 */
package com.obvolia.gaokao.feature.volunteer.my.list;

import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.UserRepository;
import com.obvolia.gaokao.repository.AiChatHistoryRepository;
import com.obvolia.gaokao.util.VolunteerUIHelper;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVolunteerListViewModel_Factory implements Factory<MyVolunteerListViewModel> {
  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider;

  /**
   * Supplies the VolunteerUIHelper passed as the fourth constructor argument, which the view model
   * receives under the parameter name reportCheckUtil.
   */
  private final Provider<VolunteerUIHelper> reportCheckUtilProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  public MyVolunteerListViewModel_Factory(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<VolunteerUIHelper> reportCheckUtilProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.aiChatHistoryRepositoryProvider = aiChatHistoryRepositoryProvider;
    this.reportCheckUtilProvider = reportCheckUtilProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public MyVolunteerListViewModel get() {
    // All five providers are resolved anew on every call, so each get() yields a distinct view
    // model. The argument order must match the parameters of newInstance.
    return newInstance(aspirationRepositoryProvider.get(), userRepositoryProvider.get(), aiChatHistoryRepositoryProvider.get(), reportCheckUtilProvider.get(), loadingDialogStateProvider.get());
  }

  public static MyVolunteerListViewModel_Factory create(
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AiChatHistoryRepository> aiChatHistoryRepositoryProvider,
      Provider<VolunteerUIHelper> reportCheckUtilProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new MyVolunteerListViewModel_Factory(aspirationRepositoryProvider, userRepositoryProvider, aiChatHistoryRepositoryProvider, reportCheckUtilProvider, loadingDialogStateProvider);
  }

  public static MyVolunteerListViewModel newInstance(AspirationRepository aspirationRepository,
      UserRepository userRepository, AiChatHistoryRepository aiChatHistoryRepository,
      VolunteerUIHelper reportCheckUtil, LoadingDialogState loadingDialogState) {
    // The argument order mirrors the MyVolunteerListViewModel constructor, so changing either
    // signature means updating get(), create() and this call together.
    return new MyVolunteerListViewModel(aspirationRepository, userRepository, aiChatHistoryRepository, reportCheckUtil, loadingDialogState);
  }
}
