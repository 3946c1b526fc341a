/*
 * Runs as a suspend block that animates `listState` to `selectedIndex` and suspends until the
 * animation ends. The negative offset stops short of aligning the item with the list start,
 * leaving earlier content partly visible.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * 顶部专业组选择器：滚动到当前选中的专业组，滚动偏移为 -200 像素。
 */
private class MajorGroupSelectorScroll(
  private val listState: LazyListState,
  private val selectedIndex: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    this@MajorGroupSelectorScroll.listState.animateScrollToItem(index = selectedIndex, scrollOffset = -200)
  }
}
