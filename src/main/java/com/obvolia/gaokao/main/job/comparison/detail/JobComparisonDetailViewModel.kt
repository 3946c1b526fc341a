/*
 * Holds the state for a job comparison screen, built from a comma-separated "jobIds" navigation
 * argument. On creation it loads each id's detail in turn and requests a comparison of the first
 * two ids. It also keeps the super-VIP flag in step with the user info flow. Every change goes
 * through _uiState.update, and the screen reads the read-only uiState. removeJob and replaceJob
 * edit the loaded list afterwards.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.model.req.JobCompareReq
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.repository.JobRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.model.toUserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class JobComparisonDetailViewModel @Inject constructor(
    private val jobRepository: JobRepository,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(JobComparisonDetailUiState())
    val uiState: StateFlow<JobComparisonDetailUiState> = _uiState.asStateFlow()

    init {
        // 从导航参数获取职业ID列表
        val jobIdsString: String? = savedStateHandle["jobIds"]
        if (!jobIdsString.isNullOrEmpty()) {
            // distinct drops repeated ids, so "a,b,a" becomes [a, b] and no job is loaded twice or
            // compared with itself.
            val jobIds = jobIdsString.split(",").distinct()
            getJobDetails(jobIds)
            if (jobIds.size >= 2){
                // Only the first two ids are compared, so a third id is loaded for display but has
                // no comparison result.
                updateJobCompare(jobIds[0], jobIds[1])
            }
        }

        observeUserInfo()
    }

    fun updateSelectedTabIndex(index: Int) {
        _uiState.update { it.copy(selectedTabIndex = index) }
    }

    fun removeJob(jobId: String) {
        _uiState.update { state ->
            val newList = state.jobDetails.filter { it.careeInfo?.id != jobId }
            state.copy(jobDetails = newList)
        }
    }

    fun replaceJob(index: Int, newJobId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // collect runs until the repository flow completes, so states other than Success and
            // Error leave isLoading set.
            jobRepository.getJobDetail(newJobId).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        loadingState.data?.let { newJob ->
                            _uiState.update { state ->
                                val newJobList = state.jobDetails.toMutableList()
                                // An out-of-range index leaves the list unchanged, but isLoading
                                // is still cleared by the copy below.
                                if (index >= 0 && index < newJobList.size) {
                                    newJobList[index] = newJob
                                }
                                state.copy(isLoading = false, jobDetails = newJobList)
                            }
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false, error = "职业信息加载失败") }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun observeUserInfo() {
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { userCloud: UserInfoCloud? ->
                val userInfo = userCloud?.toUserInfo()
                _uiState.update { state ->
                    state.copy(
                        isSuperVip = userInfo?.isSuperVip() == true
                    )
                }
            }
        }
    }

    fun updateJobCompare(id1: String, id2: String) {
        viewModelScope.launch {
            // A Success with null data clears the results to an empty list. An Error only sets the
            // message and keeps earlier results.
            jobRepository.jobCompare(JobCompareReq(id1, id2)).collect { loadingState ->
                when(loadingState) {
                    is LoadingState.Success -> {
                        _uiState.update { state ->
                            state.copy(
                                jobCompareResults = loadingState.data ?: emptyList()
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        _uiState.update { state ->
                            state.copy(
                                error = loadingState.message
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun getJobDetails(jobIds: List<String>) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            val jobDetails = mutableListOf<GetJobDetailResult>()
            var hasError = false

            // Each collect suspends until that id's flow completes before the next id starts, so
            // jobDetails keeps the order of jobIds. For example, with ids [a, b, c] where b fails,
            // the list becomes [a, c] and hasError is true.
            jobIds.forEach { jobId ->
                jobRepository.getJobDetail(jobId).collect { loadingState ->
                    when (loadingState) {
                        is LoadingState.Success -> {
                            loadingState.data?.let { jobDetail ->
                                jobDetails.add(jobDetail)
                            }
                        }
                        is LoadingState.Error -> {
                            hasError = true
                        }
                        else -> {
                            // Loading状态，保持
                        }
                    }
                }
            }

            // 更新UI状态
            _uiState.update {
                // One update after all ids finish means the screen receives the whole list at
                // once, not a partial list for each id.
                it.copy(
                    isLoading = false,
                    jobDetails = jobDetails,
                    error = if (hasError) "部分职业信息加载失败" else null
                )
            }
        }
    }
}
