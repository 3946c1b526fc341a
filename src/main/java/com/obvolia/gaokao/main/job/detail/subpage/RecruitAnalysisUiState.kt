package com.obvolia.gaokao.main.job.detail.subpage

import com.mj.data.college.model.result.GetJobDetailResult

/**
 * 招聘专业分析页面的数据状态容器
 */
data class RecruitAnalysisUiState(
    val jobDetail: GetJobDetailResult? = null,

    )
