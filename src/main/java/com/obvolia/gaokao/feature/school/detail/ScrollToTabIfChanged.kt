/*
 * Launches an animated pager scroll only when the selected tab differs from the current page, so a
 * call with the current page starts nothing.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 当tab变化时滚动对应页。 */
private fun scrollToTabIfChanged(
    currentTabIndex: Int,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
) {
    if (currentTabIndex != pagerState.currentPage) {
        coroutineScope.launch { scrollPagerToTab(pagerState, currentTabIndex) }
    }
}
