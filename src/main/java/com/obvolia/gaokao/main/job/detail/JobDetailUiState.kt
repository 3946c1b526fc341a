/*
 * Immutable snapshot of the job detail screen; a change is a copy with new field values.
 */
package com.obvolia.gaokao.main.job.detail

import com.mj.data.college.model.result.GetJobDetailResult

data class JobDetailUiState(
    val jobId: String = "",
    val jobName: String = "",
    val jobClassification: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val jobDetail: GetJobDetailResult? = null,
    val selectedCity: String = "全国",
    val isSuperVip: Boolean = false
)
