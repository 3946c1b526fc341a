/*
 * Draws one score-range chip in a lazy list. For a given index it reads that range's text and
 * marks the chip selected when the index equals selectedIndex. Its click reports the index back
 * through onRangeSelected.
 */
package com.obvolia.gaokao.feature.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

/**
 * 分数item的内容.
 *
 * @property items 分数区间string数据.
 * @property itemWidth item的宽度.
 * @property selectedIndex 当前选中的item索引.
 * @property onRangeSelected item选中的回调.
 */
internal class ScoreRangeItemContent(
    private val items: List<String>,
    private val itemWidth: Dp,
    private val selectedIndex: Int,
    private val onRangeSelected: (Int) -> Unit
) {

    /**
     * @param index 分数区间的索引.
     */
    @Composable
    internal fun LazyItemScope.Content(index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val text = items[index]
        val width = itemWidth
        // At most one chip matches; a selectedIndex such as -1 selects none.
        val isSelected = index == selectedIndex
        // Keyed on the callback and the index, so recompositions reuse one action; for example,
        // index 2 always calls onRangeSelected(2).
        val onClick = remember(onRangeSelected, index) {
            ScoreRangeSelectAction(
                onRangeSelected,
                index
            )
        }
        ScoreRangeItem(
            width,
            text,
            isSelected,
            onClick
        )
    }
}
