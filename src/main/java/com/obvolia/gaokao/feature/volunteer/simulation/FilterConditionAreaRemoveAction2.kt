/*
 * Binds a filter item to onItemRemove so a later call with no arguments removes exactly that item.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

internal class FilterConditionAreaRemoveAction2(
    private val onItemRemove: (FilterItem) -> Unit,
    private val item: FilterItem,
) : Function0<Unit> {
    override fun invoke() {
            onItemRemove(item)
        }
}
