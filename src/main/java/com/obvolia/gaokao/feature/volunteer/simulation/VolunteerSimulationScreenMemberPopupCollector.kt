/*
 * Shows the member popup by setting its shared state to true on each flow emission; this class
 * never sets it back to false.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class VolunteerSimulationScreenMemberPopupCollector<T>(
    private val showMemberPopupDelegate: MutableState<Boolean>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        showMemberPopupDelegate.value = true
    }
}
