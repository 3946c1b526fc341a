/*
 * Stores a successful job list in the view model and sets isJobListLoadedForRefresh, which
 * loadPrecondition checks before requesting the list again. Errors show a toast, and other states
 * are ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetJobListResult
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector

internal class JobListCollector(
    private val viewModel: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<GetJobListResult>> {
    override suspend fun emit(state: LoadingState<GetJobListResult>) {
        when (state) {
            is LoadingState.Success -> {
                viewModel._jobListResult.value = state.data
                // The flag is set after the value is stored, so it is true only once data is in
                // place.
                viewModel.isJobListLoadedForRefresh = true
            }

            is LoadingState.Error -> {
                showToast(state.message)
            }

            else -> Unit
        }
    }
}
