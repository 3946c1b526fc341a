/*
 * Immutable state for the job comparison detail screen: loading flag, fetched job details and
 * comparison results, optional error text, selected tab and super-VIP flag.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.JobCompareResult

data class JobComparisonDetailUiState(
    val isLoading: Boolean = false,
    val jobDetails: List<GetJobDetailResult> = emptyList(),
    val jobCompareResults: List<JobCompareResult> = emptyList(),
    val error: String? = null,
    val selectedTabIndex: Int = 0,
    val isSuperVip: Boolean = false
)
