/*
 * Renders the header card of job names and scores: invoke hands uiState's job details and
 * comparison results, the pager state and the remove and change callbacks to JobComparisonHeader.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/**
 * 职业名称和评分卡片
 */
class JobComparisonHeaderItem(
    private val uiState: JobComparisonDetailUiState,
    private val headerPagerState: PagerState,
    private val onRemoveJob: (String) -> Unit,
    private val onChangeJob: (Int) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        with(item) {
            JobComparisonHeader(
                jobDetails = uiState.jobDetails,
                jobCompareResults = uiState.jobCompareResults,
                headerPagerState = headerPagerState,
                onRemoveJob = onRemoveJob,
                onChangeJob = onChangeJob
            )
        }
    }
}
