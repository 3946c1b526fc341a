/*
 * Holds the state of a job comparison screen in one MutableStateFlow, which the UI observes
 * through uiState. On creation it reads a jobId from the saved state. If one is present, it loads
 * that job's detail into the selection and fetches jobs of the same career; recent jobs are loaded
 * either way. These loads run as separate coroutines and can finish in any order. Each write goes
 * through update, so concurrent changes are applied one after another rather than lost.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSameCareerReq
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class JobComparisonViewModel @Inject constructor(
    private val jobRepository: JobRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(JobComparisonUiState())
    val uiState: StateFlow<JobComparisonUiState> = _uiState.asStateFlow()


    init {
        // Without a jobId, only the recent jobs are loaded and the selection starts empty.
        val jobId: String? = savedStateHandle["jobId"]
        jobId?.let {
            getJobDetail(it)
            getSameCareer(it)
        }
        getRecentJobs()
    }

    private fun getRecentJobs() {
        viewModelScope.launch {
            // Keeps at most the first three jobs, or fewer if the repository returns fewer.
            val jobs = jobRepository.getRecentJobs().take(3)
            _uiState.update {
                it.copy(recentJobs = jobs)
            }
        }
    }

    private fun getJobDetail(jobId: String) {
        viewModelScope.launch {
            // Only a Success result is handled here, so loading and errors for the detail never
            // touch isLoading; that flag follows the same-career request alone.
            jobRepository.getJobDetail(jobId)
                .collect { result ->
                    if (result is LoadingState.Success) {
                        val jobDetail = result.data
                        // If careeInfo is null, every field is null, including id.
                        val job = JobItem(
                            id = jobDetail.careeInfo?.id,
                            name = jobDetail.careeInfo?.name,
                            firstName = jobDetail.careeInfo?.firstName,
                            secondName = jobDetail.careeInfo?.secondName,
                            salaryAvg = jobDetail.careeInfo?.salaryAvg
                        )
                        // Going through addJob applies the duplicate and limit checks, and leaves
                        // the opened job both selected and checked.
                        addJob(job)
                    }
                }
        }
    }

    private fun getSameCareer(jobId: String) {
        viewModelScope.launch {
            jobRepository.getSameCareer(GetSameCareerReq(jobId)).collect { result ->
                when (result) {
                    is LoadingState.Initial -> _uiState.update { it.copy(isLoading = false) }
                    is LoadingState.Loading -> _uiState.update { it.copy(isLoading = true) }
                    is LoadingState.Success -> {
                        // Null data becomes an empty list, so the UI never sees a null list.
                        _uiState.update {
                            it.copy(
                                sameCareerJobs = result.data?.map { job ->
                                    job.toJobItem()
                                } ?: emptyList(),
                                isLoading = false
                            )
                        }
                        Timber.i("getSameCareer success: ${result.data}")
                    }

                    is LoadingState.Error -> {
                        _uiState.update {
                            it.copy(isLoading = false)
                        }
                        Timber.e("getSameCareer error: ${result.message}")
                    }
                }
            }
        }
    }


    /**
     * 添加职业项，如果没有满6个就可以继续添加，已经满6个就Toast提示
     */
    fun addJob(job: JobItem) {
        // The checks run in order, so a duplicate is reported before any limit. For example, with
        // six jobs selected, re-adding one of them shows the duplicate message. The checked limit
        // applies separately because toggleOtherJobChecked can check ids that are not in
        // selectedJobs. Two jobs with null ids count as duplicates.
        _uiState.update { state ->
            if (state.selectedJobs.any { it.id == job.id }) {
                state.copy(toastMessage = "已添加过该职业")
            } else if (state.selectedJobs.size >= 6) {
                state.copy(toastMessage = "最多可添加6个")
            } else if (state.checkedJobIds.size >= 6) {
                state.copy(toastMessage = "最多可对比6个")
            } else {
                state.copy(
                    selectedJobs = state.selectedJobs + job,
                    checkedJobIds = state.checkedJobIds + (job.id ?: "")
                )
            }
        }
    }

    /**
     * 删除职业项
     */
    fun removeJob(jobId: String) {
        // An id that is not present leaves both the list and the checked set unchanged.
        _uiState.update { state ->
            val newList = state.selectedJobs.filter { it.id != jobId }
            state.copy(
                selectedJobs = newList,
                checkedJobIds = state.checkedJobIds - jobId
            )
        }
    }

    /**
     * 替换指定的职业项
     */
    fun replaceJob(oldJobId: String, newJob: JobItem) {
        // The old id is excluded so that replacing a job with itself is not rejected. No limit is
        // checked, and the new job ends up checked whether or not the old one was.
        _uiState.update { state ->
            if (state.selectedJobs.any { it.id == newJob.id && it.id != oldJobId }) {
                state.copy(toastMessage = "已添加过该职业")
            } else {
                val newList = state.selectedJobs.map { job ->
                    if (job.id == oldJobId) newJob else job
                }
                state.copy(
                    selectedJobs = newList,
                    checkedJobIds = state.checkedJobIds - oldJobId + (newJob.id ?: "")
                )
            }
        }
    }

    /**
     * 清空Toast消息
     */
    fun clearToast() {
        // StateFlow does not emit a value equal to the current one, so the message must be cleared
        // after it is shown, or the same toast could not appear again.
        _uiState.update { it.copy(toastMessage = null) }
    }

    /**
     * 进入/退出编辑模式
     */
    fun toggleEdit() {
        _uiState.update { it.copy(isEditing = !it.isEditing) }
    }

    /**
     * 选中/取消职业
     */
    fun toggleJobChecked(jobId: String) {
        _uiState.update { state ->
            val isChecked = state.checkedJobIds.contains(jobId)
            // Unchecking is always allowed; only checking a seventh id is refused.
            if (!isChecked && state.checkedJobIds.size >= 6) {
                state.copy(toastMessage = "最多可对比6个")
            } else {
                state.copy(
                    checkedJobIds = if (isChecked)
                        state.checkedJobIds - jobId
                    else
                        state.checkedJobIds + jobId
                )
            }
        }
    }

    /**
     * 选中/取消全部
     */
    fun selectAll(select: Boolean) {
        // Selecting all replaces the set with the selected ids, which drops any ids checked
        // through toggleOtherJobChecked and skips null ids.
        _uiState.update { state ->
            state.copy(
                checkedJobIds = if (select)
                    state.selectedJobs.mapNotNull { it.id }.toSet()
                else
                    emptySet()
            )
        }
    }

    /**
     * Works like toggleJobChecked but takes a JobItem whose id may be null. It counts against the
     * same limit of six, even for jobs that are not in selectedJobs.
     */
    fun toggleOtherJobChecked(job: JobItem) {
        _uiState.update { state ->
            val isChecked = state.checkedJobIds.contains(job.id)
            if (!isChecked && state.checkedJobIds.size >= 6) {
                state.copy(toastMessage = "最多可对比6个")
            } else {
                state.copy(
                    checkedJobIds = if (isChecked) {
                        state.checkedJobIds - (job.id ?: "")
                    } else
                        state.checkedJobIds + (job.id ?: "")
                )
            }
        }
    }

}
