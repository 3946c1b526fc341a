/*
 * Renders the free average-salary row of a lazy list by forwarding both job names and uiState's
 * comparison results.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 平均薪资（免费）
 */
class JobComparisonAverageSalaryItem(
    private val jobName1: String,
    private val jobName2: String,
    private val uiState: JobComparisonDetailUiState
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Makes the list item scope the implicit receiver for the call below.
        with(item) {
            AverageSalaryComparison(
                jobName1 = jobName1,
                jobName2 = jobName2,
                jobCompareResults = uiState.jobCompareResults
            )
        }
    }
}
