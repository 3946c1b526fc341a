/*
 * Renders the free comprehensive-score row of a lazy list by forwarding both job names and
 * uiState's comparison results.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 综合评分（免费）
 */
class JobComparisonComprehensiveScoreItem(
    private val jobName1: String,
    private val jobName2: String,
    private val uiState: JobComparisonDetailUiState
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // jobCompareResults is read from uiState each time invoke runs, not when this object is
        // built.
        with(item) {
            ComprehensiveScoreComparison(
                jobName1 = jobName1,
                jobName2 = jobName2,
                jobCompareResults = uiState.jobCompareResults
            )
        }
    }
}
