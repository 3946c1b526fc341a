package com.obvolia.gaokao.main.job.enterprise.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetEnterpriseDetailResult
import com.mj.data.college.model.result.GetEnterpriseJobListResult

/**
 * 企业详情页面状态
 */
data class EnterpriseDetailUiState(
    val enterpriseId: String = "",
    val detailState: LoadingState<GetEnterpriseDetailResult?> = LoadingState.Loading,
    val filterState: LoadingState<GetEnterpriseJobListResult> = LoadingState.Loading,
    val selectedIdentity: String? = null,
    val selectedPositionType: String? = null,
    val selectedCity: String? = null,
    val totalCount: Int = 0
)
