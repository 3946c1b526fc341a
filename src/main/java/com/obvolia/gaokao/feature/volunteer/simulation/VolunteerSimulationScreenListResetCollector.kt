/*
 * Scrolls the school, major and career lists back to their first item each time the collected flow
 * emits.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class VolunteerSimulationScreenListResetCollector<T>(
    private val schoolLazyListState: LazyListState,
    private val majorLazyListState: LazyListState,
    private val careerLazyListState: LazyListState,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Each scroll suspends until done, so the lists reset in this order and a cancellation
        // stops the remaining ones.
        schoolLazyListState.scrollToItem(0)
        majorLazyListState.scrollToItem(0)
        careerLazyListState.scrollToItem(0)
    }
}
