/*
 * On each emitted value it waits 50 ms, then reads the lazy list's visible items. It writes to
 * selectedIndex the list index whose center lies nearest the middle of the selector area, measured
 * from the viewport start. Indices 0 and filteredProvinceList.size + 2 are never chosen, and index
 * 1 is written when nothing else is visible. The emitted value itself is ignored, so any choice of
 * which events count must happen upstream.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.obvolia.gaokao.model.Province
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.math.abs

/**
 * 滚动停止后，将选中索引对齐到最靠近选择区域中心的可见项
 */

internal class ProvinceSelectionCollector(
    private val lazyListState: LazyListState,
    private val density: Density,
    private val filteredProvinceList: List<Province>,
    private val scope: CoroutineScope,
    private val selectorHeight: Dp,
    private val selectedIndex: MutableIntState,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The layout is read only after this pause, so it reflects the list as it stands 50 ms
        // after the emit rather than at the moment of the signal.
        delay(50)
        val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo

        // With no visible items, for example before the first layout, selectedIndex keeps its
        // previous value.
        if (visibleItemsInfo.isEmpty()) {
            return
        }

        // 选择区域中心的Y坐标
        val selectionAreaCenterYPx = with(density) { selectorHeight.toPx() } / 2f

        var middleItem: Int? = null
        // Example: with selectorHeight 150 dp at density 2, the center is 150 px. An item at
        // offset 100 with size 100 then has center 150 and distance 0.
        var minDistance = Float.MAX_VALUE

        // 遍历所有可见项，找出最靠近选择区域中心的项
        visibleItemsInfo.forEach { itemInfo ->
            // 跳过头部和尾部的占位项
            if (itemInfo.index == 0 || itemInfo.index == filteredProvinceList.size + 2) {
                return@forEach
            }

            // 计算这个项的中心点在Y轴上的位置
            val itemCenterYPx = itemInfo.offset + itemInfo.size / 2f

            // 计算这个项的中心点与选择区域中心点的距离
            val distance = abs(itemCenterYPx - selectionAreaCenterYPx)

            // 更新最近项
            if (distance < minDistance) {
                // The strict less-than keeps the first of equally distant items. visibleItemsInfo
                // is ordered by index, so the lower index wins ties.
                minDistance = distance
                middleItem = itemInfo.index
            }
        }

        val alignedIndex = middleItem
        if (alignedIndex != null) {
            selectedIndex.intValue = alignedIndex
            Timber.i("滚动停止，对齐到索引：$alignedIndex")
        } else {
            // This runs only when every visible item is one of the two skipped indices.
            selectedIndex.intValue = 1
            Timber.i("滚动停止，无省份项可见，对齐到提示语")

        }
    }
}
