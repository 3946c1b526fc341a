/*
 * Backs the career search results with three pieces. A lookup finds where a job sits in the
 * two-level category map. A toggle action edits the staged selection. The row composable shows one
 * job and calls that toggle. The staged selection is a MutableState list of FavoriteCareer shared
 * with the sheet and keyed by careerId.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.util.noRippleClickable

/** First- and second-level category names of the job with this id in jobList; empty when not found. */
internal fun findCareerCategory(jobList: Map<String, Map<String, List<JobItem>>>, jobId: String?): Pair<String, String> {
    // A linear scan over every category. The first second-level group containing the id wins, so a
    // job listed twice reports its first place in map order. A null jobId matches jobs whose id is
    // also null.
    for ((firstName, seconds) in jobList) {
        for ((secondName, jobs) in seconds) {
            if (jobs.any { it.id == jobId }) return Pair(firstName, secondName)
        }
    }
    return Pair("", "")
}

/** Adds the job to the staged selection, or removes it when it is already selected. */
internal class ToggleCareerSelection(
    private val job: JobItem,
    private val isSelected: Boolean,
    private val tempSelectedCareerIds: MutableState<List<FavoriteCareer>>
) : () -> Unit {
    override fun invoke() {
        // A job without an id is ignored, leaving the staged list unchanged.
        val jobId = job.id ?: return
        // isSelected is captured when the action is built, and it chooses between removing and
        // adding. Removal drops every entry with this id, and adding appends one entry with the
        // name or "".
        tempSelectedCareerIds.value = if (isSelected) {
            tempSelectedCareerIds.value.filter { it.careerId != jobId }
        } else {
            tempSelectedCareerIds.value + FavoriteCareer(jobId, job.name ?: "")
        }
    }
}

/** One search result: the job name over its categories, with a checkbox; the whole row toggles it. */
@Composable
internal fun CareerSearchResultItem(
    job: JobItem,
    categoryInfo: Pair<String, String>,
    isSelected: Boolean,
    onToggle: () -> Unit
) {
    // The row and the checkbox both call onToggle, so a tap on either flips the selection once.
    Row(
        modifier = Modifier.fillMaxWidth().noRippleClickable(onClick = onToggle).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = job.name ?: "", fontSize = 14.sp, color = Color(0xFF0F172B))
            // Empty category names are dropped before joining. A job found under A and B shows "A
            // > B", and a job not found shows an empty line.
            Text(
                text = listOf(categoryInfo.first, categoryInfo.second).filter { it.isNotEmpty() }.joinToString(" > "),
                fontSize = 12.sp,
                color = Color(0xFF62748E)
            )
        }
        Checkbox(checked = isSelected, onCheckedChange = { onToggle() })
    }
}
