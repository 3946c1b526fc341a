/*
 * A click handler that toggles one job in the shared temporary selection. If isSelected was true
 * when the handler was built, every entry whose careerId equals the job's id is removed. Otherwise
 * a new FavoriteCareer is appended.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.runtime.MutableState
import com.mj.data.college.model.result.JobItem

internal class CareerSearchSelectToggle(
    private val job: JobItem,
    private val isSelected: Boolean,
    private val tempSelectedCareerIds: MutableState<List<FavoriteCareer>>
) : () -> Unit {
    override fun invoke() {
        // A null id or null name is stored as an empty string.
        val career = FavoriteCareer(job.id ?: "", job.name ?: "")
        tempSelectedCareerIds.value = if (isSelected) {
            tempSelectedCareerIds.value.filter { it.careerId != job.id }
        } else {
            tempSelectedCareerIds.value + career
        }
    }
}
