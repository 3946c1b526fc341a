/*
 * Splits a successful special filter load into two lists on the view model: every valid filter,
 * and every filter whose parentId is "1". It then marks the list as loaded. If the hot special
 * list has not been fetched yet, it requests that list with batchIdForHotSpecial. Errors show a
 * toast.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SpecialFilterCloud
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.isValid
import com.obvolia.gaokao.model.toSpecialFilter
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialFilterCollector(
    private val viewModel: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<List<SpecialFilterCloud>>> {
    override suspend fun emit(state: LoadingState<List<SpecialFilterCloud>>) {
        when (state) {
            is LoadingState.Success -> {
                // Linked sets drop duplicate filters by SpecialFilter equality and keep the order
                // of the source list.
                val grade1 = linkedSetOf<SpecialFilter>()
                val grade2 = linkedSetOf<SpecialFilter>()
                state.data.orEmpty().forEach { dto ->
                    val filter = dto.toSpecialFilter()
                    if (filter.isValid()) grade1.add(filter)
                    // This check does not depend on isValid. A filter with parentId "1" goes into
                    // grade2 even when it is invalid, and a valid one lands in both sets.
                    if (filter.parentId == "1") grade2.add(filter)
                }
                viewModel._allSpecialFilterList.value = grade1.toList()
                viewModel._allGrade2SpecialFilterList.value = grade2.toList()
                viewModel.isAllSpecialFilterListLoaded = true
                // hasGetHotSpecial is only read here and is not changed, so the request is skipped
                // only if the flag is set elsewhere.
                if (!viewModel.hasGetHotSpecial) {
                    viewModel.getHotSpecialFilterList(viewModel.batchIdForHotSpecial)
                }
            }

            is LoadingState.Error -> {
                showToast(state.message)
            }

            else -> Unit
        }
    }
}
