/*
 * Turns each LoadingState from the save-preference flow into updates of the view model's _uiState.
 * Loading marks a save in progress, and Error ends it with the message. Success writes the
 * preference data as JSON to the data store, checks the AI report guide flag, and then marks the
 * save done.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.constants.AppPrefs
import com.obvolia.gaokao.model.UserPreferenceData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** [PreferenceGuideViewModel.saveUserPreference] 内联 collect 的具名实现。 */
internal class SaveUserPreferenceCollector(
    private val viewModel: PreferenceGuideViewModel,
    private val userData: UserPreferenceData,
) : FlowCollector<LoadingState<String>> {

    override suspend fun emit(state: LoadingState<String>) {
        Timber.d("saveUserPreference: collect state=$state")
        when (state) {
            is LoadingState.Loading -> {
                Timber.d("saveUserPreference: Loading state")
                // Only isSaving changes here, so any earlier error or saveSuccess value stays as
                // it was.
                viewModel._uiState.update {
                    it.copy(
                        isSaving = true,
                    )
                }
            }
            is LoadingState.Error -> {
                Timber.e("saveUserPreference: Error state, message=${state.message}")
                viewModel._uiState.update {
                    it.copy(
                        isSaving = false,
                        error = state.message,
                    )
                }
            }
            is LoadingState.Success -> {
                Timber.d("saveUserPreference: Success state, data=${state.data}")
                try {
                    // The returned string becomes the prompt only when no preference existed yet
                    // and the string is neither empty nor the literal "成功". For example, a first
                    // save returning "abc" stores prompt "abc", while any later save stores
                    // userData unchanged.
                    val finalData = if (
                        !viewModel._uiState.value.hasPreference &&
                        state.data.isNotEmpty() &&
                        state.data != "成功"
                    ) {
                        userData.copy(prompt = state.data)
                    } else {
                        userData
                    }

                    viewModel.dataStoreRepository.save(
                        AppPrefs.USER_PREFERENCES_JSON,
                        GsonUtils.toJson(finalData),
                    )

                    // Navigation to the guide is requested only while this flag is still false.
                    val hasShownGuide = viewModel.dataStoreRepository.getValue(AppPrefs.HAS_SHOWN_AI_REPORT_GUIDE)
                    val shouldNavigateToGuide = !hasShownGuide

                    Timber.d("saveUserPreference: Setting saveSuccess=true")
                    viewModel._uiState.update {
                        it.copy(
                            isSaving = false,
                            saveSuccess = true,
                            shouldNavigateToAiReportGuide = shouldNavigateToGuide,
                        )
                    }
                } catch (e: Exception) {
                    // A failed data store write or read is logged but still reported as
                    // saveSuccess true. In that case shouldNavigateToAiReportGuide keeps its
                    // previous value.
                    Timber.e(e, "Save to local failed")
                    viewModel._uiState.update {
                        it.copy(
                            isSaving = false,
                            saveSuccess = true,
                        )
                    }
                }
            }
        }
    }
}
