/*
 * Holds only the job detail, null at start, in a StateFlow the UI observes read-only.
 * updateJobDetail replaces it through an atomic copy, and passing null clears it. An equal value
 * emits nothing, because StateFlow skips equal states.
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
class RecruitAnalysisViewModel @Inject constructor(

) : ViewModel() {

    // 1. 私有化 StateFlow 供内部修改
    private val _uiState = MutableStateFlow(RecruitAnalysisUiState())
    // 2. 对外暴露只读的 StateFlow 供 UI 层观察
    val uiState: StateFlow<RecruitAnalysisUiState> = _uiState.asStateFlow()

    /**
     * 更新职业详情数据
     */
    fun updateJobDetail(detail: GetJobDetailResult?) {
        _uiState.update { it.copy(jobDetail = detail) }
    }
}
