/*
 * Watches lazy-list layout snapshots and calls onLoadMore inside coroutineScope once the final
 * item is visible and its end lies within 200 of the viewport end. It then holds the shared
 * isDebouncing flag for debounceDuration so that emissions in between are ignored.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 列表滚动到接近底部时触发加载更多，并在 debounceDuration 内防止重复触发
 */
internal class LoadMoreCollector(
    private val hasMoreData: Boolean,
    private val isLoadingMore: Boolean,
    private val isDebouncing: Ref.BooleanRef,
    private val coroutineScope: CoroutineScope,
    private val onLoadMore: () -> Unit,
    private val debounceDuration: Long,
) : FlowCollector<LazyListLayoutInfo> {
    
    override suspend fun emit(value: LazyListLayoutInfo) {
        if (!hasMoreData || isLoadingMore || value.totalItemsCount == 0 || isDebouncing.element) return
        
        val lastVisibleItem = value.visibleItemsInfo.lastOrNull() ?: return
        // Only the list's final item counts; with 20 items, index 19 must be visible.
        if (lastVisibleItem.index != value.totalItemsCount - 1) return
        val endOffset = value.viewportEndOffset
        val itemEndOffset = lastVisibleItem.offset + lastVisibleItem.size
        // With a viewport end of 1000 and an item at 700 of size 250, the distance is 50, which
        // triggers a load. An item that overhangs the viewport is clamped to 0.
        val distanceToEnd = maxOf(0, endOffset - itemEndOffset)
        val thresholdPx = 200.dp.value
        
        if (distanceToEnd.dp.value < thresholdPx) {
            // The flag is set before launching so the next emission already returns early.
            isDebouncing.element = true
            coroutineScope.launch {
                onLoadMore()
                delay(debounceDuration)
                isDebouncing.element = false
            }
        }
    }
}
