/*
 * On any batch string, clears the hot-special flag and refetches the hot-special list for the
 * stored batch ID, ignoring the emitted value.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import kotlinx.coroutines.flow.FlowCollector

internal class HotSpecialBatchCollector(
    private val model: VolunteerSimulationViewModel,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        model.hasGetHotSpecial = false
        model.getHotSpecialFilterList(model.batchIdForHotSpecial, true)
    }
}
