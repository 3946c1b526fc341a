/*
 * Handles the loading states of the match-school filter parameters. A success stores the result in
 * the view model and sets isFilterParamLoaded, so later loadPrecondition calls skip this request.
 * An error only shows its message as a toast.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.obvolia.gaokao.feature.volunteer.simulation.data.FilterState
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector

internal class FilterParamCollector(
    private val viewModel: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<MatchSchoolFilterParamResult>> {
    override suspend fun emit(state: LoadingState<MatchSchoolFilterParamResult>) {
        when (state) {
            is LoadingState.Success -> {
                viewModel._filterParamResult.value = state.data
                viewModel.isFilterParamLoaded = true
                // Only the value of the first sort entry is used as the default sort. When
                // sortList is null or empty, or that value is null, the filter state is left
                // untouched and any earlier defaultSort stays.
                val firstSortValue = state.data.sortList?.firstOrNull()?.value
                if (firstSortValue != null) {
                    // The update copies the current FilterState and changes only defaultSort.
                    viewModel.silentUpdateFilterState {
                        it.copy(defaultSort = firstSortValue)
                    }
                }
            }

            is LoadingState.Error -> {
                showToast(state.message)
            }
        }
    }
}
