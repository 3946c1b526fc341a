/*
 * Renders one selected filter from items as a tag whose label comes from the element and whose
 * second argument hands that element to onItemRemove.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

class FilterConditionAreaItemContent16(
    private val items: List<FilterItem>,
    private val onItemRemove: (FilterItem) -> Unit,
) {

        @Composable
        operator fun invoke(
            scope: LazyItemScope,
            index: Int,
        ) {
            val item = items[index]
            // Because onItemRemove and item are the remember keys, the wrapper object survives
            // recomposition and is only recreated when the callback or element differs.
            SelectedFilterTag(
                item.label,
                remember(onItemRemove, item) { FilterConditionAreaRemoveAction4(onItemRemove, item) }
            )
        }
}
