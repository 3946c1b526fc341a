/*
 * Draws the same-career row at a given index with JobComparisonItem, showing a radio but no
 * progress, and marks it checked when the job's id is in uiState.checkedJobIds.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.JobItem

internal class SameCareerJobsItemContent(
    private val items: List<JobItem>,
    private val uiState: JobComparisonUiState,
    private val onToggleSameCareerChecked: (JobItem) -> Unit,
    private val onJobClick: (String, String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Toggling the radio hands the whole job to onToggleSameCareerChecked, while tapping the
        // row passes its id and name to onJobClick.
        JobComparisonItem(
            item = item,
            isChecked = uiState.checkedJobIds.contains(item.id),
            showRadio = true,
            showProgress = false,
            onCheckChanged = { onToggleSameCareerChecked(item) },
            onClick = { onJobClick(item.id, item.name) },
        )
    }
}
