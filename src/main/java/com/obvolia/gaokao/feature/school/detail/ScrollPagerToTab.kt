/*
 * Animates the pager to the page at the given tab index and suspends until the scroll ends.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.pager.PagerState

/** 让[PagerState]动画切换到指定tab索引。 */
internal suspend fun scrollPagerToTab(pagerState: PagerState, currentTabIndex: Int) {
    pagerState.animateScrollToPage(currentTabIndex)
}
