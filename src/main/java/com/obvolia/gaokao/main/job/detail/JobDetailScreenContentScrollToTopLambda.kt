/*
 * Animates the list so the sticky tab header reaches the top, but only when the first visible item
 * comes before it: with header index 3, first visible item 1 scrolls, but 5 does not.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

internal class JobDetailScreenContentScrollToTopLambda(
    private val currentScrollState: LazyListState,
    private val stickyHeaderIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) {
        val firstVisibleItemIndex = currentScrollState.firstVisibleItemIndex
        if (firstVisibleItemIndex < stickyHeaderIndex) {
            currentScrollState.animateScrollToItem(stickyHeaderIndex)
        }
    }
}
