/*
 * Keeps the job development UI state in a StateFlow that the UI observes read-only.
 * updateJobDetail replaces only the detail, and toggleSourceMajorExpanded flips only the flag.
 * update applies each change atomically to the latest state, so neither call overwrites the
 * other's field.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.lifecycle.ViewModel
import com.mj.data.college.model.result.GetJobDetailResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class JobDevelopmentViewModel @Inject constructor(

) : ViewModel() {

    private val _uiState = MutableStateFlow(JobDevelopmentUiState())
    val uiState: StateFlow<JobDevelopmentUiState> = _uiState.asStateFlow()

    // 更新详情数据
    fun updateJobDetail(jobDetail: GetJobDetailResult?) {
        _uiState.update { it.copy(jobDetail = jobDetail) }
    }

    // 切换来源专业展开状态
    fun toggleSourceMajorExpanded() {
        _uiState.update { it.copy(isSourceMajorExpanded = !it.isSourceMajorExpanded) }
    }
}
