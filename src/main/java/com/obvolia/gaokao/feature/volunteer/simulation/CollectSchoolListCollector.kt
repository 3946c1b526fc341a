/*
 * Applies each loading state of the favorite-schools flow to the view model: success publishes the
 * list and marks it loaded, error shows a toast, and any other state is ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SchoolCollectItem
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector for school favorites list. */
internal class CollectSchoolListCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<List<SchoolCollectItem>>> {
    override suspend fun emit(value: LoadingState<List<SchoolCollectItem>>) {
        when (value) {
            is LoadingState.Success -> {
                // Null data is published as an empty list, so observers never receive null.
                model._collectSchoolList.value = value.data ?: emptyList()
                model.isCollectSchoolListLoaded = true
            }
            is LoadingState.Error -> showToast(value.message)
            else -> {}
        }
    }
}
