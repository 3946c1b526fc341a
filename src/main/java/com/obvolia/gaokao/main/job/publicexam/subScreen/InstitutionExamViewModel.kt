/*
 * Keeps comparison results in a StateFlow that starts with an empty default state and changes only
 * through its single public update method. Callers push new data in, and collectors see each new
 * state.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.lifecycle.ViewModel
import com.mj.data.college.model.result.GetExamCompareResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class InstitutionExamViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(InstitutionExamUiState())
    val uiState: StateFlow<InstitutionExamUiState> = _uiState.asStateFlow()

    fun updateExamCompareResult(result: List<GetExamCompareResult>?) {
        // update swaps in the copied state atomically and reruns the lambda if another write
        // happened first; passing null resets the list.
        _uiState.update { it.copy(examCompareResult = result) }
    }
}
