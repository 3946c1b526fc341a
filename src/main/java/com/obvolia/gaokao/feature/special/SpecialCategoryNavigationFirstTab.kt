/*
 * Renders the fixed 热门 tab at position 0 of the category navigation. It is highlighted when
 * selectedIndex is 0, and tapping it reports 0.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 类别导航 - "热门" Tab
 */
class SpecialCategoryNavigationFirstTab(
    private val selectedIndex: Int,
    private val onCategorySelect: (Int) -> Unit
){
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val selected = selectedIndex == 0
        CategoryTabItem(
            text = "热门",
            isSelected = selected,
            onClick = { onCategorySelect(0) }
        )
    }
}
