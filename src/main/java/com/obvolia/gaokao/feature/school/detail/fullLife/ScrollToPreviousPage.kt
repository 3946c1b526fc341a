/*
 * Animates the pager one page back to currentPage minus one and suspends until the animation ends.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.pager.PagerState

/** 滚动到上一页 */
internal suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
