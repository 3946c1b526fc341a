/*
 * Holds one filter item and, when invoked with no arguments, hands that item to onItemRemove.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

internal class FilterConditionAreaRemoveAction1(
    private val onItemRemove: (FilterItem) -> Unit,
    private val item: FilterItem,
) : Function0<Unit> {
    override fun invoke() {
            onItemRemove(item)
        }
}
