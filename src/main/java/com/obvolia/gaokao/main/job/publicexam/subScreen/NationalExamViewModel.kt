/*
 * Loads two exam comparison lists from JobRepository and exposes both through one StateFlow of
 * NationalExamUiState. init starts both loads as separate coroutines in viewModelScope, so they
 * run at the same time. Each load maps its LoadingState emissions onto the same state, so the two
 * share the isLoading and error fields. The standard list can also be replaced directly with
 * updateExamCompareResult.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.ExamCompareReq
import com.mj.data.college.model.result.GetExamCompareResult
import com.mj.data.college.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NationalExamViewModel @Inject constructor(
    private val jobRepository: JobRepository
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI reads the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(NationalExamUiState())
    val uiState: StateFlow<NationalExamUiState> = _uiState.asStateFlow()

    /**
     * Both requests start when the ViewModel is created, so the screen does not need to trigger
     * them.
     */
    init {
        getExamCompare()
        getExamCompareHot()
    }

    fun getExamCompare() {
        viewModelScope.launch {
            // Sends a default ExamCompareReq and copies each emitted state into the UI state.
            // Success or Error clears isLoading and leaves every field it does not set, so an
            // error keeps any list already loaded.
            jobRepository.getExamCompare(ExamCompareReq()).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                examCompareResult = state.data
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = state.message
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Works like getExamCompare, but calls getExamCompareHot, which takes no request, and writes
     * hotExamCompareResult.
     */
    fun getExamCompareHot() {

        viewModelScope.launch {
            jobRepository.getExamCompareHot().collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                hotExamCompareResult = state.data
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = state.message
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sets the standard list locally without calling the repository, and leaves the loading and
     * error fields as they are.
     */
    fun updateExamCompareResult(result: List<GetExamCompareResult>) {
        _uiState.update { it.copy(examCompareResult = result) }
    }
}
