package com.obvolia.gaokao.main.ai.reportdetail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetAllCitySalaryResult
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.PlanningReportDetailResult

/**
 * Planning Report Detail UI State
 * 报告详情UI状态
 */
data class PlanningReportDetailUiState(
    /** 报告详情数据 */
    val reportDetail: PlanningReportDetailResult = PlanningReportDetailResult(),
    /** 职业详情数据Map */
    val careerDetails: Map<String, GetJobDetailResult> = emptyMap(),
    /** 正在加载职业详情的ID集合 */
    val loadingCareerIds: Set<String> = emptySet(),
    /** 就业地域薪酬数据 */
    val allCitySalary: LoadingState<GetAllCitySalaryResult> = LoadingState.Initial,
    val isLoading: Boolean = false,
    val isSuperVip: Boolean = false,
    val error: String? = null
)
