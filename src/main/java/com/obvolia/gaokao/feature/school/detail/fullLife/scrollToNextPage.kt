/*
 * Animates the pager one page forward to currentPage plus one and suspends until the animation
 * ends.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.pager.PagerState

/** 滚动到下一页 */
internal suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
