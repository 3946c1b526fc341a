/*
 * Feeds the list's last-visible index, as it changes during scrolling, into LoadMoreCollector to
 * drive paging.
 */
package com.obvolia.gaokao.feature.aspiration.my

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * 监听 LazyListState 变化以自动加载更多数据。
 * 使用 FlowCollector 实现。
 */
suspend fun observeLastVisibleItem(
    listState: LazyListState,
    uiState: SendEmailUiState,
    onLoadMore: () -> Unit,
) {
    // snapshotFlow emits only when the index changes, and collect suspends until the coroutine is
    // cancelled.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .collect(LoadMoreCollector(listState, uiState, onLoadMore))
}
