/*
 * Loads one career index detail from RankRepository and exposes it as a read-only StateFlow of
 * CareerIndexDetailUiState. Each call to getCareerIndexDetail maps the repository's LoadingState
 * stream onto the state. Loading sets the flag. Success clears the flag and stores the data. Error
 * only clears the flag, so any detail loaded earlier stays shown.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetCareerIndexDetailReq
import com.mj.data.college.model.result.GetCareerIndexDetailResult
import com.mj.data.college.repository.RankRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CareerIndexDetailViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(CareerIndexDetailUiState())
    val uiState: StateFlow<CareerIndexDetailUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    fun getCareerIndexDetail(type: String?, date: String?, careerId: String) {
        // Cancelling first stops an earlier, slower request from overwriting the result of a newer
        // one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            rankRepository
                .getCareerIndexDetail(GetCareerIndexDetailReq(type, date, careerId))
                .collect { state ->
                    when (state) {
                        is LoadingState.Loading -> _uiState.update { it.copy(isLoading = true) }
                        is LoadingState.Success -> _uiState.update { it.copy(isLoading = false, detail = state.data) }
                        is LoadingState.Error -> _uiState.update { it.copy(isLoading = false) }
                        // Initial leaves the state unchanged.
                        LoadingState.Initial -> {}
                    }
                }
        }
    }
}
