/*
 * Turns each filter state into a refresh launched in the given scope, unless a silent update is
 * pending.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.feature.volunteer.simulation.data.FilterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class FilterStateCollector(
    private val model: VolunteerSimulationViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<FilterState> {

    override suspend fun emit(value: FilterState) {
        // A silent update swallows exactly one emission without refreshing.
        if (model.isSilentUpdating) {
            model.isSilentUpdating = false
        } else {
            // Launching lets emit return at once instead of waiting for the refresh.
            scope.launch {
                model.refreshWithFilterState(value, false)
            }
        }
    }
}
