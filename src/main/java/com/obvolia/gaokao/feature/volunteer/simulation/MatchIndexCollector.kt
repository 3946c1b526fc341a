/*
 * Applies the match-index flow to the view model. On success it updates the volunteer's counts
 * from the result, publishes the result and its batch list, and sets the loaded flag. Errors
 * toast.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchIndexResult
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/** Flow collector for match index: updates volunteer count, result, batchList. */
internal class MatchIndexCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<MatchIndexResult>> {
    override suspend fun emit(value: LoadingState<MatchIndexResult>) {
        when (value) {
            is LoadingState.Success -> {
                val result = value.data
                // updateCount is called on the current volunteer object, and the volunteer state
                // itself is not reassigned.
                model._volunteer.value.updateCount(result.maxCountAndUnitCount)
                model._matchIndexResult.value = result
                // A null batch list is published as empty.
                model._batchList.value = result.batchList ?: emptyList()
                model.isMatchIndexLoaded = true
            }
            is LoadingState.Error -> showToast(value.message)
            else -> {}
        }
    }
}
