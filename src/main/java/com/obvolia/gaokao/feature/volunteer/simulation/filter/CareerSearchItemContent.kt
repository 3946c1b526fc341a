/*
 * Renders one career row of a lazy search-result list, reading and updating the selection list
 * shared through tempSelectedCareerIds.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.mj.data.college.model.result.JobItem

internal class CareerSearchItemContent(
    private val items: List<JobItem>,
    private val allJobs: List<JobItem>,
    private val jobList: Map<String, Map<String, List<JobItem>>>,
    private val tempSelectedCareerIds: MutableState<List<FavoriteCareer>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the list must size itself from items.
        val job = items[index]
        // A non-empty allJobs means the job's own names are used, with null becoming an empty
        // string; otherwise the category is looked up by id in jobList.
        val categoryInfo = if (allJobs.isNotEmpty()) {
            Pair(job.firstName ?: "", job.secondName ?: "")
        } else {
            findCareerCategory(jobList, job.id)
        }
        val isSelected = tempSelectedCareerIds.value
            .any { it.careerId == job.id }
        // Keying on isSelected rebuilds the callback whenever the selection flips, so it never
        // holds a stale state.
        val onToggle = remember(job, isSelected) {
            ToggleCareerSelection(job, isSelected, tempSelectedCareerIds)
        }
        CareerSearchResultItem(
            job = job,
            categoryInfo = categoryInfo,
            isSelected = isSelected,
            onToggle = onToggle,
        )
    }
}
