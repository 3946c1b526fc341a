/*
 * Renders the VIP salary-growth row of a lazy list, forwarding both job names, uiState's
 * comparison results, the super-VIP flag and the upgrade callback unchanged.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 薪资增长率（VIP）
 */
class JobComparisonSalaryGrowthItem(
    private val jobName1: String,
    private val jobName2: String,
    private val uiState: JobComparisonDetailUiState,
    private val isSuperVip: Boolean,
    private val onUpgradeClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        with(item) {
            // Both VIP values are private vals, so they cannot change after the instance is built.
            SalaryGrowthComparison(
                jobName1 = jobName1,
                jobName2 = jobName2,
                jobCompareResults = uiState.jobCompareResults,
                isSuperVip = isSuperVip,
                onUpgradeClick = onUpgradeClick
            )
        }
    }
}
