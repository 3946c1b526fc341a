/*
 * Loads a single special-index detail and exposes it to the UI as a StateFlow.
 * getSpecialIndexDetail builds a request, cancels any earlier load, and collects the repository's
 * LoadingState flow. Each emission is mapped onto SpecialIndexDetailUiState.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSpecialIndexDetailReq
import com.mj.data.college.repository.RankRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpecialIndexDetailViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SpecialIndexDetailUiState())
    val uiState: StateFlow<SpecialIndexDetailUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    fun getSpecialIndexDetail(type: String?, date: String?, specialId: String) {
        val req = GetSpecialIndexDetailReq(
            type = type, date = date, specialId = specialId
        )
        // Cancelling the previous job stops a slower, earlier response from overwriting the detail
        // of a newer request.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            rankRepository.getSpecialIndexDetail(req).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(isLoading = false, detail = state.data) }
                    }
                    is LoadingState.Error -> {
                        // On error the last loaded detail is kept and only the loading flag is
                        // cleared.
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    // Initial leaves the state unchanged, so isLoading keeps whatever value it
                    // had.
                    LoadingState.Initial -> {}
                }
            }
        }
    }
}
