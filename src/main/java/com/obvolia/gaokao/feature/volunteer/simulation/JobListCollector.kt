/*
 * Stores a successful job-list result in the view model and toasts the message on error. Loading
 * and other states are ignored, and no loaded flag is set.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetJobListResult
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector for job list */
internal class JobListCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<GetJobListResult>> {
    override suspend fun emit(value: LoadingState<GetJobListResult>) {
        when (value) {
            is LoadingState.Success -> model._jobListResult.value = value.data
            is LoadingState.Error -> showToast(value.message)
            else -> {}
        }
    }
}
