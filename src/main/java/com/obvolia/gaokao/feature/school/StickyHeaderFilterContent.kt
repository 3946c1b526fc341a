/*
 * Renders the filter section as list header content, passing the navigation actions, the selected
 * filters and the filter-click callback straight through, so the header looks the same whatever
 * index it is called with.
 */
package com.obvolia.gaokao.feature.school

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions

class StickyHeaderFilterContent(private val navActions: AppNavigationActions, private val selectedFilters: List<Filter>, private val onFilterClick: () -> Unit) {
    @Composable
    public operator fun invoke(stickyHeader: LazyItemScope, i: Int) {
        FilterSection(
            modifier = Modifier,
            actions = navActions,
            list = selectedFilters,
            onFilterClick = onFilterClick,
        )
    }
}
