/*
 * Draws one province row of a lazy list, showing its name centered in a row of fixed itemHeight.
 * Its color comes from comparing selectedIndex with the province's index shifted by two. The row
 * reads selectedIndex.intValue during composition, so it recomposes whenever that state changes.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.model.Province

/**
 * 省份列表项，列表位置（索引 + 2）为选中索引时高亮显示
 */

internal class IndexedProvinceItem(
    private val items: List<Province>,
    private val itemHeight: Dp,
    private val selectedIndex: MutableIntState,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item: Province = items[index]
        // Positions are offset by two from items. For example, with selectedIndex at 5 the
        // province at items index 3 is highlighted, and a selectedIndex of 0 or 1 highlights no
        // province.
        val isSelected: Boolean = selectedIndex.intValue == index + 2

        Text(
            text = item.name,
            modifier = Modifier
                .height(itemHeight)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically),
            color = if (isSelected) {
                // Dark gray marks the selected row and light gray all others. SelectorHintText
                // uses the same pair.
                Color(0xFF333333)
            } else {
                Color(0xFFDFDFDF)
            },
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
