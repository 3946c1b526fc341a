/*
 * Renders one row of a lazy list by passing the item at the given index to ExpandableSpecialList,
 * together with the full special filter list, the current selection and the click callback.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter

internal class HotSpecialItemContent(
    private val items: List<SpecialFilter>,
    private val allSpecialFilterList: List<SpecialFilter>,
    private val selectedList: List<Filter>,
    private val onFilterClick: (Filter) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the lookup throws.
        val filter = items[index]
        ExpandableSpecialList(
            filter,
            allSpecialFilterList,
            selectedList,
            onFilterClick = onFilterClick
        )
    }
}
