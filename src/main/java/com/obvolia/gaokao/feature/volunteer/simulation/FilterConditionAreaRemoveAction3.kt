/*
 * Wraps onItemRemove with a fixed item, turning it into a zero-argument action that reports that
 * item when run.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

internal class FilterConditionAreaRemoveAction3(
    private val onItemRemove: (FilterItem) -> Unit,
    private val item: FilterItem,
) : Function0<Unit> {
    override fun invoke() {
            onItemRemove(item)
        }
}
