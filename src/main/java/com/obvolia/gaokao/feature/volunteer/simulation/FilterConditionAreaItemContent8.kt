/*
 * Renders the filter at a lazy-list index as a removable tag whose tap passes that item to the
 * removal callback.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem

internal class FilterConditionAreaItemContent8(
    private val items: List<FilterItem>,
    private val onItemRemove: (FilterItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The removal lambda is remembered per callback and item, so recomposition reuses it until
        // either changes.
        SelectedFilterTag(
            item.label,
            remember(onItemRemove, item) { { onItemRemove(item) } },
        )
    }
}
