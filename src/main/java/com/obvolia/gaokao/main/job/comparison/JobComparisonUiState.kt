package com.obvolia.gaokao.main.job.comparison

import com.mj.data.college.model.result.JobItem

/** Job Comparison UI State */
data class JobComparisonUiState(
    val isLoading: Boolean = false,
    val selectedJobs: List<JobItem> = emptyList(),
    val sameCareerJobs: List<JobItem> = emptyList(),
    val recentJobs: List<JobItem> = emptyList(),
    val isEditing: Boolean = false,
    val checkedJobIds: Set<String> = emptySet(),
    val toastMessage: String? = null
)
