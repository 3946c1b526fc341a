/*
 * Checks each last-visible index it receives, and calls onLoadMore once the list has scrolled to
 * its final item and more pages can be fetched.
 */
package com.obvolia.gaokao.feature.aspiration.my

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集最后一个可见条目的下标，滚动到列表末尾且还有更多数据时触发加载更多。
 */
internal class LoadMoreCollector(
    private val listState: LazyListState,
    private val uiState: SendEmailUiState,
    private val onLoadMore: () -> Unit,
) : FlowCollector<Int?> {
    override suspend fun emit(lastVisible: Int?) {
        val idx = lastVisible ?: 0
        val total = listState.layoutInfo.totalItemsCount
        // At least one full page must be loaded. For example, with pageSize 20 and total 20, index
        // 19 triggers a load, but 19 items never do.
        if (total >= uiState.pageSize && idx >= total - 1 && !uiState.isLoadingMore && uiState.hasMore) {
            onLoadMore()
        }
    }
}
