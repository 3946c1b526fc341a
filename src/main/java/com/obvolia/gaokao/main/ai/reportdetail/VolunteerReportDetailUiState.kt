package com.obvolia.gaokao.main.ai.reportdetail

import com.mj.data.college.model.result.VolunteerReportDetailResult

/**
 * 志愿填报报告详情UI状态
 */
data class VolunteerReportDetailUiState(
    val reportDetail: VolunteerReportDetailResult = VolunteerReportDetailResult(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
