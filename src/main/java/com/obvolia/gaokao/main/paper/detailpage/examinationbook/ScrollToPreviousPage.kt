/*
 * Animates the pager one page back from its current page, suspending until the scroll animation
 * finishes.
 */
package com.obvolia.gaokao.main.paper.detailpage.examinationbook

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
