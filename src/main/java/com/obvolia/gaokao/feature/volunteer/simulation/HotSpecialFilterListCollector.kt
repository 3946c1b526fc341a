/*
 * Turns the hot-filter flow into UI filters. On success it matches each cloud item by id against
 * the view model's full filter list and publishes the matches as the hot list. Errors toast and
 * other states are ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SpecialFilterCloud
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector for hot special filter list - maps cloud IDs to UI [SpecialFilter] by id, populates hotGrade3SpecialFilterList. */
internal class HotSpecialFilterListCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<List<SpecialFilterCloud>>> {
    override suspend fun emit(value: LoadingState<List<SpecialFilterCloud>>) {
        when (value) {
            is LoadingState.Success -> {
                // The flag is set before matching, so it is true even when nothing matches.
                model.hasGetHotSpecial = true
                // A linked set keeps the cloud order and drops repeats: ids [3, 3, 7] with only 3
                // known yield [filter 3].
                val hotList = mutableSetOf<SpecialFilter>()
                for (item in value.data) {
                    model._allSpecialFilterList.value.find { it.id == item.id }?.let {
                        hotList.add(it)
                    }
                }
                model._hotGrade3SpecialFilterList.value = hotList.toList()
            }
            is LoadingState.Error -> showToast(value.message)
            else -> {}
        }
    }
}
