/*
 * Exposes the isVip field of each FilterState emitted upstream as a Boolean flow, passing every
 * value on in order, repeats included.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.feature.volunteer.simulation.data.FilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsVipFlow(
    private val filterState: Flow<FilterState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        filterState.collect { state ->
            collector.emit(state.isVip)
        }
    }
}
