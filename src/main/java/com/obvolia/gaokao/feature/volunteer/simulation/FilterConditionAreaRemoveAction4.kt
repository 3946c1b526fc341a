/*
 * Captures one FilterItem and its removal callback; invoking the action calls onItemRemove with
 * the captured item.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

internal class FilterConditionAreaRemoveAction4(
    private val onItemRemove: (FilterItem) -> Unit,
    private val item: FilterItem,
) : Function0<Unit> {
    override fun invoke() {
            onItemRemove(item)
        }
}
