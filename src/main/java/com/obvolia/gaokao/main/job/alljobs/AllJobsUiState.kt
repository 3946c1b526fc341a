/*
 * Screen state, replaced whole through copy: loading flag, error text, jobs grouped under two
 * levels of keys, the selected category, and the search query with its matches.
 */
package com.obvolia.gaokao.main.job.alljobs

import com.mj.data.college.model.result.JobItem

data class AllJobsUiState(
    val isLoading: Boolean = false,
    val jobData: Map<String, Map<String, List<JobItem>>> = emptyMap(),
    val selectedCategory: String? = null,
    val error: String? = null,
    val searchQuery: String = "",
    val filteredItems: List<JobItem> = emptyList()
)
