/*
 * Loads index filter options from the rank repository into one UI state flow, and also records
 * which tab is selected. Building the view model starts the first load. Each loading state the
 * repository emits is merged into the state with copy, so any field a branch doesn't name keeps
 * its previous value.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.RankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 专业热度指数 ViewModel
 */
@HiltViewModel
class IndexHeatViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    /**
     * Only this class writes the state. The UI observes the read-only view below.
     */
    private val _uiState = MutableStateFlow(IndexHeatUiState())
    val uiState: StateFlow<IndexHeatUiState> = _uiState.asStateFlow()

    init {
        loadFilterOptions()
    }

    fun loadFilterOptions() {
        viewModelScope.launch {
            // Each call launches its own collection in viewModelScope.
            rankRepository.getIndexFilterOptions().collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
                    }
                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                filterOptions = state.data,
                                errorMessage = null
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        // filterOptions is not cleared here, so options from an earlier success
                        // stay in the state next to the error message.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = state.message
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Any Int is stored as given, and changing the tab does not reload anything.
     */
    fun setTab(tab: Int) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    fun refresh() {
        loadFilterOptions()
    }
}
