/*
 * Renders the body of the selected home tab as one lazy list item. The index picks one of five
 * subpage screens, and each gets the same fixed-height modifier, the navigation actions and the
 * scroll flag, which each screen takes under a different parameter name.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.obvolia.gaokao.main.home.subpage.FollowedSchoolScreen
import com.obvolia.gaokao.main.home.subpage.HotNewsScreen
import com.obvolia.gaokao.main.home.subpage.IndexHeatScreen
import com.obvolia.gaokao.main.home.subpage.ProvinceHeatScreen
import com.obvolia.gaokao.main.home.subpage.RankingListScreen
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 根据选中 Tab 渲染对应内容一项。
 */
internal class SelectedTabContent(
    private val tabContentHeight: Dp,
    private val selectedTabIndex: Int,
    private val navActions: AppNavigationActions,
    private val isScrollEnabled: Boolean,
    private val onAdmissionPlanClick: () -> Unit,
    private val onSchoolFindClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // A fixed height bounds each subpage inside the outer scrolling list, which scrollable
        // children there need; e.g. a tabContentHeight of 600.dp makes every tab 600.dp tall.
        val contentModifier = Modifier.height(tabContentHeight)
        // Indices outside 0 to 4 match no branch, so the item renders nothing.
        when (selectedTabIndex) {
            // Only this screen also receives the admission plan and school find callbacks.
            0 -> ProvinceHeatScreen(
                passThroughModifier = contentModifier,
                navActions = navActions,
                isScrollEnabled = isScrollEnabled,
                onAdmissionPlanClick = onAdmissionPlanClick,
                onSchoolFindClick = onSchoolFindClick
            )
            1 -> IndexHeatScreen(
                modifier = contentModifier,
                navActions = navActions,
                enabled = isScrollEnabled
            )
            2 -> HotNewsScreen(
                navActions = navActions,
                modifier = contentModifier,
                pullToRefresh = isScrollEnabled
            )
            3 -> RankingListScreen(
                modifier = contentModifier,
                isVisible = isScrollEnabled,
                navActions = navActions
            )
            4 -> FollowedSchoolScreen(
                modifier = contentModifier,
                isVisible = isScrollEnabled,
                actions = navActions
            )
        }
    }
}
