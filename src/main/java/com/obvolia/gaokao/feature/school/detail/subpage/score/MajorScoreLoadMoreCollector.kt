/*
 * Watches lazy list layout snapshots and calls onLoadMore once the last item is visible and near
 * the viewport end. hasMoreData and isLoadingMore are fixed when the collector is built, so a new
 * collector is needed for changes to them to take effect. The debounce flag lives in a shared
 * Ref.BooleanRef so its state carries across emissions.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.dp

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** 加载更多检测（防抖，滚动到底部时调用 onLoadMore） */
private class MajorScoreLoadMoreCollector(
        private val hasMoreData: Boolean,
        private val isLoadingMore: Boolean,
        private val isDebouncing: Ref.BooleanRef,
        private val coroutineScope: CoroutineScope,
        private val onLoadMore: () -> Unit,
        private val debounceDuration: Long
) : FlowCollector<LazyListLayoutInfo> {
        override suspend fun emit(layoutInfo: LazyListLayoutInfo) {
                if (hasMoreData && !isLoadingMore) {
                        val totalItems = layoutInfo.totalItemsCount
                        // If the list is empty, no load is ever triggered.
                        if (totalItems != 0 && !isDebouncing.element) {
                                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                                // The gap is viewportEndOffset minus (offset + size), clamped at
                                // 0. For example, with an end of 1000, an offset of 900 and a size
                                // of 150, the gap is -50, which becomes 0 and is under 200, so a
                                // load fires. The pixel gap becomes a Dp by number only, without
                                // density conversion.
                                if (lastVisibleItem != null &&
                                                lastVisibleItem.index >= totalItems - 1 &&
                                                maxOf(
                                                                0,
                                                                layoutInfo.viewportEndOffset -
                                                                        (lastVisibleItem.offset +
                                                                                lastVisibleItem.size)
                                                        )
                                                        .dp < 200.dp
                                ) {
                                        // The flag is set before launching, so emissions that
                                        // arrive before the coroutine runs are skipped.
                                        isDebouncing.element = true
                                        coroutineScope.launch {
                                                onLoadMore()
                                                // The flag clears only after onLoadMore returns and
                                                // debounceDuration has passed.
                                                delay(debounceDuration)
                                                isDebouncing.element = false
                                        }
                                }
                        }
                }
        }
    }
