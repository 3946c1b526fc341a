/*
 * Builds a VolunteerSimulationViewModel for Dagger from ten dependency providers. The constructor,
 * or the static create, stores one Provider for each view model constructor argument and calls
 * none of them. Each get() call then reads every provider once, in constructor-argument order, and
 * passes the values to newInstance, which calls the view model constructor. Because get() reads
 * the providers again on every call, each view model receives whatever its providers return at
 * that moment. newInstance can also be called alone with ready-made values, skipping the
 * providers.
 */
package com.obvolia.gaokao.feature.volunteer.simulation;

import androidx.lifecycle.SavedStateHandle;

import com.mj.common.preferences.DataStoreRepository;
import com.mj.data.college.repository.AspirationRepository;
import com.mj.data.college.repository.CollectRepository;
import com.mj.data.college.repository.JobRepository;
import com.mj.data.college.repository.SchoolRepository;
import com.mj.data.college.repository.ScoreRepository;
import com.mj.data.college.repository.SpecialRepository;
import com.mj.data.college.repository.UserRepository;
import com.obvolia.gaokao.widget.loading.LoadingDialogState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Under Dagger's Factory contract, get() must return a ready view model. This class keeps no view
 * model, only the providers needed to build one.
 */
public final class VolunteerSimulationViewModel_Factory implements Factory<VolunteerSimulationViewModel> {
  /**
   * Read on each get() and passed first to the view model, so each new instance gets the handle
   * the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This provider and the ones below feed the repositories and loading state in constructor order.
   * None is read until get() runs, so building the factory touches no repository.
   */
  private final Provider<ScoreRepository> scoreRepositoryProvider;

  private final Provider<CollectRepository> collectRepositoryProvider;

  private final Provider<SchoolRepository> schoolRepositoryProvider;

  private final Provider<SpecialRepository> specialRepositoryProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<AspirationRepository> aspirationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<LoadingDialogState> loadingDialogStateProvider;

  /**
   * Stores the providers without calling them and without null checks, so a null provider would
   * only fail later, inside get().
   */
  public VolunteerSimulationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<CollectRepository> collectRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<SpecialRepository> specialRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.scoreRepositoryProvider = scoreRepositoryProvider;
    this.collectRepositoryProvider = collectRepositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.specialRepositoryProvider = specialRepositoryProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.aspirationRepositoryProvider = aspirationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.loadingDialogStateProvider = loadingDialogStateProvider;
  }

  @Override
  public VolunteerSimulationViewModel get() {
    // Reads the providers left to right in constructor-argument order. If one throws, the later
    // ones are never asked and no view model is built.
    return newInstance(savedStateHandleProvider.get(), scoreRepositoryProvider.get(), collectRepositoryProvider.get(), schoolRepositoryProvider.get(), specialRepositoryProvider.get(), jobRepositoryProvider.get(), aspirationRepositoryProvider.get(), userRepositoryProvider.get(), dataStoreRepositoryProvider.get(), loadingDialogStateProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and wraps them in a new
   * factory, so two calls give two independent factories.
   */
  public static VolunteerSimulationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScoreRepository> scoreRepositoryProvider,
      Provider<CollectRepository> collectRepositoryProvider,
      Provider<SchoolRepository> schoolRepositoryProvider,
      Provider<SpecialRepository> specialRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<AspirationRepository> aspirationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<LoadingDialogState> loadingDialogStateProvider) {
    return new VolunteerSimulationViewModel_Factory(savedStateHandleProvider, scoreRepositoryProvider, collectRepositoryProvider, schoolRepositoryProvider, specialRepositoryProvider, jobRepositoryProvider, aspirationRepositoryProvider, userRepositoryProvider, dataStoreRepositoryProvider, loadingDialogStateProvider);
  }

  /**
   * Builds the view model from values already in hand, and get() goes through here so both paths
   * share one constructor call. All ten parameter types differ, so the compiler rejects arguments
   * passed in the wrong order.
   */
  public static VolunteerSimulationViewModel newInstance(SavedStateHandle savedStateHandle,
      ScoreRepository scoreRepository, CollectRepository collectRepository,
      SchoolRepository schoolRepository, SpecialRepository specialRepository,
      JobRepository jobRepository, AspirationRepository aspirationRepository,
      UserRepository userRepository, DataStoreRepository dataStoreRepository,
      LoadingDialogState loadingDialogState) {
    return new VolunteerSimulationViewModel(savedStateHandle, scoreRepository, collectRepository, schoolRepository, specialRepository, jobRepository, aspirationRepository, userRepository, dataStoreRepository, loadingDialogState);
  }
}
