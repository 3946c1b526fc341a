package com.obvolia.gaokao.feature.school.detail.subpage.major

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 自定义的 Flow 收集器 (FlowCollector) 实现。
 *
 * 它的唯一工作就是判断是否应该触发“上拉加载更多”。
 *
 * @param hasMoreData 标志位，表示是否还有更多数据可以加载。
 * @param isLoadingMore 标志位，表示当前是否正在加载更多。
 * @param isDebouncing 通过引用传递的布尔标志，用于防抖。
 * @param coroutineScope 上层传入的协程作用域，用于启动加载更多的协程。
 * @param onLoadMore “上拉加载更多”的回调函数。
 * @param debounceDuration 防抖冷却时长（毫秒）。
 */
class LoadMoreCollector(
    private val hasMoreData: Boolean,
    private val isLoadingMore: Boolean,
    private val isDebouncing: Ref.BooleanRef, // 使用 Ref 包装 Boolean 以便在类方法外修改其状态
    private val coroutineScope: CoroutineScope,
    private val onLoadMore: () -> Unit,
    private val debounceDuration: Long
) : FlowCollector<LazyListLayoutInfo> {
    /**
     * hasMoreData and isLoadingMore are fixed when this collector is built, so it must be rebuilt
     * whenever either changes or it keeps acting on the old values.
     */
    override suspend fun emit(value: LazyListLayoutInfo) {
        // 1. 前置条件检查
        // 如果没有更多数据，或者已经在加载中，则直接返回，不进行后续判断
        if (!hasMoreData || isLoadingMore) return

        val totalItemsCount = value.totalItemsCount
        // An empty list gives nothing to measure against, so no load is triggered.
        if (totalItemsCount == 0) return
        // 2. 防抖检查
        // 如果当前正在防抖期，也直接返回
        if (isDebouncing.element) return
        // 3. 核心逻辑：判断是否需要触发加载
        val lastVisibleItemInfo = value.visibleItemsInfo.lastOrNull()
        // With viewportEndOffset 2000 and the last item at offset 1900, size 150, the distance is
        // max(0, 50) = 50, which triggers loading only when that item is the final one.
        val shouldLoadMore = lastVisibleItemInfo?.let { lastItem ->
            // 计算最后一个项目底部超出列表视口底部的距离（不小于 0）
            val remainingDistance =
                max(0, lastItem.offset + lastItem.size - value.viewportEndOffset)
            // 最后一个可见项目为列表末项时，按像素判断是否在加载阈值内（距离底部 200dp）
            lastItem.index == totalItemsCount - 1 &&
                remainingDistance < 200 * Resources.getSystem().displayMetrics.density
        } ?: false
        // 4. 触发加载
        if (shouldLoadMore) {
            // The flag is set before launching, so further layout emissions arriving before the
            // coroutine runs are dropped and onLoadMore fires once.
            isDebouncing.element = true
            coroutineScope.launch {
                onLoadMore()
                delay(debounceDuration) // 防抖冷却期
                // onLoadMore is not suspending, so the cooldown counts from when it returns.
                isDebouncing.element = false
            }
        }
    }
}
