/*
 * Shows the selected filter at a given index as a tag, with the element's label as text and a
 * callback that passes that element to onItemRemove.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

class FilterConditionAreaItemContent12(
    private val items: List<FilterItem>,
    private val onItemRemove: (FilterItem) -> Unit,
) {

        @Composable
        operator fun invoke(
            scope: LazyItemScope,
            index: Int,
        ) {
            val item = items[index]
            // remember is keyed on onItemRemove and item, so one remove action is kept across
            // recompositions and rebuilt only when either of them changes.
            SelectedFilterTag(
                item.label,
                remember(onItemRemove, item) { FilterConditionAreaRemoveAction3(onItemRemove, item) }
            )
        }
}
