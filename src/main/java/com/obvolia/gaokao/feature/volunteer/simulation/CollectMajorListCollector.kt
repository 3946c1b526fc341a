/*
 * Applies each loading state of the favorite-majors flow to the view model: success publishes the
 * list and marks it loaded, error shows a toast, and any other state is ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SpecialCollectItem
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector for major favorites list. */
internal class CollectMajorListCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<List<SpecialCollectItem>>> {
    override suspend fun emit(value: LoadingState<List<SpecialCollectItem>>) {
        when (value) {
            is LoadingState.Success -> {
                // Null data is published as an empty list, so observers never receive null.
                model._collectMajorList.value = value.data ?: emptyList()
                model.isCollectMajorListLoaded = true
            }
            is LoadingState.Error -> showToast(value.message)
            else -> {}
        }
    }
}
