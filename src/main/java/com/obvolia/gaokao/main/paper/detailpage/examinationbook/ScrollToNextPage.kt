/*
 * Animates the pager one page forward from its current page, suspending until the scroll animation
 * finishes.
 */
package com.obvolia.gaokao.main.paper.detailpage.examinationbook

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
