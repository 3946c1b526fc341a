/*
 * Keeps the provincial exam screen state in a private MutableStateFlow seeded with a default
 * ProvincialExamUiState, and exposes it read-only as uiState so that only this view model can emit
 * new states.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ProvincialExamViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(ProvincialExamUiState())
    val uiState: StateFlow<ProvincialExamUiState> = _uiState.asStateFlow()
}
