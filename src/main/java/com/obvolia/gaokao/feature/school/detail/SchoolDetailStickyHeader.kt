/*
 * Renders the tab navigation row with a 1dp light divider under it. The selected tab index and the
 * tab click callback pass through unchanged.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 吸顶子项。 */
@Composable
internal fun LazyItemScope.SchoolDetailStickyHeader(
    index: Int,
    currentTabIndex: Int,
    onUpdateCurrentTabIndex: (Int) -> Unit,
) {
    SchoolDetailNav(
        selectedTab = currentTabIndex,
        onTabClick = onUpdateCurrentTabIndex,
    )
    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF9F9F9))
}
