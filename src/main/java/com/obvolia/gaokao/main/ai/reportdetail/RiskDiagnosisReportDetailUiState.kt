package com.obvolia.gaokao.main.ai.reportdetail

import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult

/**
 * 风险诊断报告详情UI状态
 */
data class RiskDiagnosisReportDetailUiState(
    val isLoading: Boolean = false,
    val reportDetail: RiskDiagnosisReportDetailResult = RiskDiagnosisReportDetailResult(),
    val error: String? = null
)
