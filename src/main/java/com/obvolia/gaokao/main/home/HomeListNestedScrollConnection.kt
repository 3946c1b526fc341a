/*
 * Gives the home LazyListState first claim on upward drags in a nested scroll, so the outer list
 * scrolls before its children get what remains.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class HomeListNestedScrollConnection(
    private val lazyListState: LazyListState
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // 用户手指上滑 -> available.y < 0
        if (available.y < 0 && lazyListState.canScrollForward) {
            // 先让主 LazyColumn 消费上滑距离，返回其实际消费的部分。
            val consumedY = -lazyListState.dispatchRawDelta(-available.y)
            return Offset(0f, consumedY)
        }
        return Offset.Zero
    }

}
