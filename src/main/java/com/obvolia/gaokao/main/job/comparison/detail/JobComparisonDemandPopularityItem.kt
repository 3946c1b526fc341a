/*
 * Renders the VIP demand-popularity row of a lazy list, passing both job names, uiState's
 * comparison results, the super-VIP flag and the upgrade callback straight through.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 需求热度/人气（VIP）
 */
class JobComparisonDemandPopularityItem(
    private val jobName1: String,
    private val jobName2: String,
    private val uiState: JobComparisonDetailUiState,
    private val isSuperVip: Boolean,
    private val onUpgradeClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        with(item) {
            // isSuperVip and onUpgradeClick are fixed per instance, so a membership change needs a
            // new instance.
            DemandPopularityComparison(
                jobName1 = jobName1,
                jobName2 = jobName2,
                jobCompareResults = uiState.jobCompareResults,
                isSuperVip = isSuperVip,
                onUpgradeClick = onUpgradeClick
            )
        }
    }
}
