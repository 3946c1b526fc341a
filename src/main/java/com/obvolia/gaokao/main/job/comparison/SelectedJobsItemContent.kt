/*
 * Draws the selected-job row at a given index with JobComparisonItem, marking it checked when its
 * id is in uiState.checkedJobIds. Radio toggles and delete pass the whole job to their callbacks,
 * while replace and row taps pass its id and name.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.JobItem

internal class SelectedJobsItemContent(
    private val items: List<JobItem>,
    private val uiState: JobComparisonUiState,
    private val onToggleJobChecked: (JobItem) -> Unit,
    private val onReplaceClick: (String, String) -> Unit,
    private val onJobClick: (String, String) -> Unit,
    private val onRemoveJob: (JobItem) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws for an index outside items, so the list's item count must come from
        // this same list.
        val item = items[index]
        // Progress and delete controls are hidden while the list is being edited.
        JobComparisonItem(
            item = item,
            isChecked = uiState.checkedJobIds.contains(item.id),
            showRadio = true,
            showProgress = !uiState.isEditing,
            showDelete = !uiState.isEditing,
            onCheckChanged = { onToggleJobChecked(item) },
            onReplaceClick = { onReplaceClick(item.id, item.name) },
            onClick = { onJobClick(item.id, item.name) },
            onDelete = { onRemoveJob(item) },
        )
    }
}
