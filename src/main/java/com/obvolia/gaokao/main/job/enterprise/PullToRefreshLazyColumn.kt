/*
 * Combines a Material pullRefresh box, an optional sticky header and an end-of-list watcher on a
 * single LazyListState that the list creates itself. Callers supply only the items, the refresh
 * flag and the callbacks.
 */
package com.obvolia.gaokao.main.job.enterprise

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A LazyColumn with pull-to-refresh, a sticky header above the padded content, and onLoadMore
 * called when the last item comes into view.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshLazyColumn(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit = {},
    stickyHeader: (@Composable () -> Unit)? = null,
    containerPadding: PaddingValues = PaddingValues(),
    content: LazyListScope.() -> Unit,
) {
    val listState = rememberLazyListState()
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)
    // snapshotFlow emits only when the boolean changes, so onLoadMore runs once per arrival at the
    // end, not on every scroll frame. Staying at the end sends nothing more until the flag drops
    // to false and comes back.
    LaunchedEffect(listState) {
        snapshotFlow {
            val info = listState.layoutInfo
            // The sticky header counts in totalItemsCount. With 20 items the flag turns true once
            // item 19 is visible. An empty list has no visible items and stays false, while a list
            // short enough to fit on screen is true at once.
            info.visibleItemsInfo.isNotEmpty() && info.visibleItemsInfo.last().index >= info.totalItemsCount - 1
        }.collect { reachedEnd -> if (reachedEnd) onLoadMore() }
    }
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(state = listState, contentPadding = containerPadding) {
            if (stickyHeader != null) {
                stickyHeader { stickyHeader() }
            }
            content()
        }
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
