/*
 * Loads exam index and exam detail data through RankRepository and publishes both in one
 * ExamIndexUiState flow. Each user info emission stores the user, seeds the province if none is
 * held, and starts whichever load still has no data. Index loads run in one tracked job that each
 * new call cancels and replaces. refresh forces an index reload for the held province and also
 * reloads the detail.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExamIndexReq
import com.mj.data.college.repository.RankRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.toUserInfo

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExamIndexViewModel @Inject constructor(
    private val rankRepository: RankRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(ExamIndexUiState())
    val uiState: StateFlow<ExamIndexUiState> = _uiState.asStateFlow()

    private var examIndexJob: Job? = null

    init {
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { userInfo ->
                val info = userInfo?.toUserInfo() ?: UserInfo()
                // Fall back to a default province when the user has none set
                val userProvince = info.userProvince.takeIf { it.isNotEmpty() } ?: "北京"
                // A province already held wins over the user's, so later user info emissions never
                // replace it; after seeding, only a successful index load changes it.
                _uiState.update { current ->
                    current.copy(province = current.province ?: userProvince, userInfo = info)
                }
                if (_uiState.value.examData == null) getExamIndex(userProvince)
                if (_uiState.value.examDetailData == null) getExamDetail()
            }
        }
    }

    fun getExamIndex(province: String? = _uiState.value.province, forceRefresh: Boolean = false) {
        // Skips the request when it is not forced, the province matches the held one and index
        // data exists; a new province or forceRefresh always proceeds.
        if (!forceRefresh && province == _uiState.value.province && _uiState.value.examData != null) return

        _uiState.update { it.copy(isLoading = true) }
        val req = GetExamIndexReq(province)
        // Cancelling the previous collection stops an older request from writing its data and
        // province after a newer one.
        examIndexJob?.cancel()
        examIndexJob = viewModelScope.launch {
            rankRepository.getExamIndex(req).collect { state ->
                when (state) {
                    is LoadingState.Initial -> _uiState.update { it.copy(examData = null) }
                    is LoadingState.Loading -> _uiState.update { it.copy(isLoading = true) }
                    is LoadingState.Success -> _uiState.update {
                        it.copy(
                            isLoading = false,
                            examData = state.data,
                            province = province
                        )
                    }

                    is LoadingState.Error -> _uiState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    fun getExamDetail() {
        viewModelScope.launch {
            // Loading and error states are ignored, so a failed detail load leaves any earlier
            // detail data in place.
            rankRepository.getExamDetail().collect { state ->
                when (state) {
                    is LoadingState.Success -> _uiState.update { it.copy(examDetailData = state.data) }
                    else -> {}
                }
            }
        }
    }

    fun refresh() {
        getExamIndex(forceRefresh = true)
        getExamDetail()
    }
}
