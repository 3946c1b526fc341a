package com.obvolia.gaokao.main.job.detail.subpage

import com.mj.data.college.model.result.GetJobDetailResult

/**
 * 职业简介页面的数据状态
 */
data class JobIntroUiState(
    val selectedSubTabIndex: Int = 0,
    val jobDetail: GetJobDetailResult? = null,
)
