/*
 * Holds the job detail, null until set, and the source-major expansion flag.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import com.mj.data.college.model.result.GetJobDetailResult

data class JobDevelopmentUiState(
    val jobDetail: GetJobDetailResult? = null,
    val isSourceMajorExpanded: Boolean = false
)
