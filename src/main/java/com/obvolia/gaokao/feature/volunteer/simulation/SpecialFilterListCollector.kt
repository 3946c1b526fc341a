/*
 * Converts loaded special filters into two deduplicated lists, the valid filters and those whose
 * parent is this batch, marks the full list as loaded, then requests the hot-special list for the
 * batch; an error shows a toast.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SpecialFilterCloud
import com.obvolia.gaokao.model.isValid
import com.obvolia.gaokao.model.toSpecialFilter
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialFilterListCollector(
    private val model: VolunteerSimulationViewModel,
    private val batchId: String,
) : FlowCollector<LoadingState<List<SpecialFilterCloud>>> {

    override suspend fun emit(value: LoadingState<List<SpecialFilterCloud>>) {
        when (value) {
            is LoadingState.Success -> {
                // The set drops duplicate filters; the later toSet calls keep first-seen order.
                val filters = value.data.map { it.toSpecialFilter() }.toSet()
                model._allSpecialFilterList.value = filters
                    .filter { it.isValid }
                    .toSet()
                    .toList()
                // Children are picked by parent ID alone, without the validity check.
                model._allGrade2SpecialFilterList.value = filters
                    .filter { it.parentId == batchId }
                    .toSet()
                    .toList()
                // Set before the hot-special request, which comes last.
                model.isAllSpecialFilterListLoaded = true
                model.getHotSpecialFilterList(batchId)
            }
            is LoadingState.Error -> showToast(value.message)
            else -> {}
        }
    }
}
