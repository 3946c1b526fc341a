/*
 * Routes each loading state of the filter-parameter flow into the view model. On success it
 * publishes the result and sets the loaded flag, on error it toasts the message, and other states
 * are ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector for filter params. */
internal class FilterParamCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<MatchSchoolFilterParamResult>> {
    override suspend fun emit(value: LoadingState<MatchSchoolFilterParamResult>) {
        when (value) {
            is LoadingState.Success -> {
                model._filterParamResult.value = value.data
                // The flag is set only on success, so an error leaves it unchanged.
                model.isFilterParamLoaded = true
            }
            is LoadingState.Error -> showToast(value.message)
            else -> {}
        }
    }
}
