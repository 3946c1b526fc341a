/*
 * Renders the job comparison screen as a column with an optional add button above a scrolling list
 * whose sections depend on edit mode. The composable holds no state of its own: it reads
 * JobComparisonUiState and two recommendation lists from the caller, and passes every click back
 * through caller lambdas with job ids and names. In edit mode only the selected jobs appear.
 * Outside edit mode, the empty hint, the same-career section and the recent section can appear.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.JobItem

/**
 * The recommendation sections draw filteredSameCareerJobs and filteredRecentJobs rather than
 * uiState.sameCareerJobs or recentJobs, so any filtering happens before this call.
 */
@Composable
internal fun JobComparisonContent(
    paddingValues: PaddingValues,
    uiState: JobComparisonUiState,
    onAddClick: () -> Unit,
    onToggleJobChecked: (String) -> Unit,
    onReplaceClick: (String, String) -> Unit,
    onJobClick: (String, String) -> Unit,
    onRemoveJob: (String) -> Unit,
    filteredSameCareerJobs: List<JobItem>,
    onToggleSameCareerChecked: (JobItem) -> Unit,
    filteredRecentJobs: List<JobItem>,
    onToggleRecentJobChecked: (JobItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
    ) {
        // #region Add Job Button
        if (!uiState.isEditing) {
            // The add button appears only outside edit mode, so new jobs can't be added while
            // selected rows are being checked or removed.
            OutlinedButton(
                onClick = onAddClick,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(2.dp, Color(0xFF155DFC)),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color(0xFF0F172B)
                )
            ) {
                Text("我感兴趣")
            }
        }

        // #endregion Add Job Button
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // #region Selected Jobs Section
            if (uiState.selectedJobs.isEmpty() && !uiState.isEditing) {
                // The hint needs both an empty selection and non-edit mode; an empty selection in
                // edit mode leaves this section blank.
                item {
                    EmptySelectedJobsHint()
                }
            }

            if (uiState.selectedJobs.isNotEmpty()) {
                // Each selected row is keyed by its job id, falling back to an empty string when
                // the id is null, so Compose matches rows by job rather than by position.
                items(
                    count = uiState.selectedJobs.size,
                    key = { index -> uiState.selectedJobs[index].id ?: "" },
                    contentType = { _ -> null }
                ) { index ->
                    val job =  uiState.selectedJobs[index]
                    // The same fallback id feeds the checked lookup and every callback, so a job
                    // without an id is reported as "".
                    val jobId = job.id ?: ""
                    // A row shows as checked when its id is in checkedJobIds. For example, with
                    // checkedJobIds = {"a"}, only the row whose id is "a" is checked.
                    JobItemWithEditMode(
                        job = job,
                        isEditing = uiState.isEditing,
                        isChecked = uiState.checkedJobIds.contains(jobId),
                        onToggleChecked = { onToggleJobChecked(jobId) },
                        onReplaceClick = { onReplaceClick(jobId, job.name ?: "") },
                        onJobClick = { onJobClick(jobId, job.name ?: "") },
                        onRemove = { onRemoveJob(jobId) }
                    )
                }
            }

            // #endregion Selected Jobs Section

            // #region Same Career Jobs Section
            if (!uiState.isEditing && filteredSameCareerJobs.isNotEmpty()) {
                item {
                    SameCareerJobHeader()
                }
                // A null key makes these rows keyed by position, unlike the selected jobs above.
                items(
                    count = filteredSameCareerJobs.size,
                    key = null,
                    contentType = { _ -> null }
                ) { index ->
                    val job =  filteredSameCareerJobs[index]
                    // The star passes the whole JobItem to onToggleSameCareerChecked, while a row
                    // click passes only its id and name to the shared onJobClick.
                    RecommendedJobItem(
                        job = job,
                        showStar = true,
                        onClick = { onJobClick(job.id ?: "", job.name ?: "") },
                        onStarClick = { onToggleSameCareerChecked(job) }
                    )
                }
            }

            // #endregion Same Career Jobs Section

            // #region Recent Jobs Section
            if (!uiState.isEditing && filteredRecentJobs.isNotEmpty()) {
                item {
                    RecentJobHeader()
                }
                items(
                    count = filteredRecentJobs.size,
                    key = null,
                    contentType = { _ -> null }
                ) { index ->
                    val job =  filteredRecentJobs[index]
                    // Recent rows act like same-career rows, except that the star goes to
                    // onToggleRecentJobChecked.
                    RecommendedJobItem(
                        job = job,
                        showStar = true,
                        onClick = { onJobClick(job.id ?: "", job.name ?: "") },
                        onStarClick = { onToggleRecentJobChecked(job) }
                    )
                }
            }

            // #endregion Recent Jobs Section
        }
    }
}
