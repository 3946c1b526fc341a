/*
 * Keeps one immutable screen state in a StateFlow, fed from two sources: the cloud user-info flow,
 * collected for the ViewModel's lifetime, and score-detail requests. Construction starts both,
 * with the detail request using an empty score string. Picking a range stores it and repeats the
 * request for that range, cancelling any earlier detail request first.
 */
package com.obvolia.gaokao.feature.score

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSameDetailReq
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 同分方向 ViewModel。
 */
class SameScoreDirectionViewModel @Inject constructor(
    userRepository: UserRepository,
    private val scoreRepository: ScoreRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SameScoreDirectionUiState())
    val uiState: StateFlow<SameScoreDirectionUiState> = _uiState.asStateFlow()

    /**
     * Holds the running detail load so a newer load can cancel it and an older response cannot
     * overwrite newer state.
     */
    private var sameDetailJob: Job? = null

    init {
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect {
                Timber.i("getUserInfoCloudFlow(): userInfoCloud = $it")
                // Null emissions are skipped, so the last known user info stays in place.
                if (it != null) {
                    _uiState.update { state -> state.copy(userInfo = it.toUserInfo()) }
                }
            }
        }
        loadSameDetail()
    }

    private fun loadSameDetail(scoreStr: String = "") {
        sameDetailJob?.cancel()
        sameDetailJob = viewModelScope.launch {
            _uiState.update { it.copy(loadingState = LoadingState.Loading) }
            try {
                val req = GetSameDetailReq(scoreStr = scoreStr)
                scoreRepository.getSameDetail(req).collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            val data = state.data
                            _uiState.update {
                                it.copy(loadingState = LoadingState.Success(Unit), getSameDetailResult = data)
                            }
                            // The range list and selection are filled only while still empty;
                            // after choosing index 2, selectedRange already holds lists[2], so
                            // that response's select value is ignored.
                            if (_uiState.value.scoreRanges.isEmpty()) {
                                // A null list is stored as empty, so the next success tries to
                                // fill it again.
                                _uiState.update { it.copy(scoreRanges = data.lists ?: emptyList()) }
                            }
                            if (_uiState.value.selectedRange.isEmpty()) {
                                _uiState.update { it.copy(selectedRange = data.select ?: "") }
                            }
                        }
                        is LoadingState.Error -> {
                            _uiState.update {
                                it.copy(loadingState = LoadingState.Error(state.message))
                            }
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled load ends quietly instead of showing an
                // error.
                if (e is CancellationException) throw e
                val errorMsg = e.message ?: "加载失败"
                _uiState.update { it.copy(loadingState = LoadingState.Error(errorMsg)) }
            }
        }
    }

    fun onScoreRangeSelected(index: Int) {
        viewModelScope.launch {
            // The index is checked against the latest result's list, not scoreRanges; an
            // out-of-range index does nothing.
            val ranges = _uiState.value.getSameDetailResult?.lists ?: emptyList()
            if (index in ranges.indices) {
                val scoreStr = ranges[index]
                _uiState.update {
                    it.copy(selectedRange = scoreStr)
                }
                loadSameDetail(scoreStr)
            }
        }
    }
}
