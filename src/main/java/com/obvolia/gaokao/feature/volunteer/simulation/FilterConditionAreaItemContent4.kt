/*
 * Builds the tag for the filter at an index: item.label is the text, and a remembered action
 * reports that same item to onItemRemove.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

class FilterConditionAreaItemContent4(
    private val items: List<FilterItem>,
    private val onItemRemove: (FilterItem) -> Unit,
) {

        @Composable
        operator fun invoke(
            scope: LazyItemScope,
            index: Int,
        ) {
            val item = items[index]
            // remember caches the action per pair of onItemRemove and item, so the tag receives
            // the same instance until either key changes.
            SelectedFilterTag(
                item.label,
                remember(onItemRemove, item) { FilterConditionAreaRemoveAction1(onItemRemove, item) }
            )
        }
}
