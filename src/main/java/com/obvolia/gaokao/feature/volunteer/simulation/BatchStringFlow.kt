/*
 * Turns a filter-state flow into a flow of its batch strings, collecting the source only when
 * collected and emitting one value per state, repeats included.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.feature.volunteer.simulation.data.FilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BatchStringFlow(
    private val source: Flow<FilterState>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { filterState ->
            collector.emit(filterState.batch)
        }
    }
}
