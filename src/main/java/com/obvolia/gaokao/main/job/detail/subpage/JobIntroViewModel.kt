/*
 * Holds the selected sub-tab index and the job detail in a StateFlow exposed read-only. Each
 * update copies the current state and changes one field atomically, so selecting a tab keeps the
 * detail. The index starts at 0 and is stored unchecked.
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
class JobIntroViewModel @Inject constructor(
) : ViewModel() {

    private val _uiState = MutableStateFlow(JobIntroUiState())
    val uiState: StateFlow<JobIntroUiState> = _uiState.asStateFlow()

    // 更新职业详情
    fun updateJobDetail(detail: GetJobDetailResult?) {
        _uiState.update { it.copy(jobDetail = detail) }
    }

    // 处理子Tab切换逻辑
    fun onSubTabSelected(index: Int) {
        _uiState.update { it.copy(selectedSubTabIndex = index) }
    }
}
