/*
 * Draws the fixed hint row with the same height, centering, font size and colors as a province
 * row. It is highlighted only while selectedIndex holds 1, the value ProvinceSelectionCollector
 * writes when it finds no eligible visible item.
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

/**
 * 提示语项，选中索引为 1 时高亮显示
 */

internal class SelectorHintText(
    private val itemHeight: Dp,
    private val selectedIndex: MutableIntState,
) {

    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = "滑动选择地区",
            modifier = Modifier
                .height(itemHeight)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically),
            color = if (selectedIndex.intValue == 1) {
                // This is the same dark and light gray pair as IndexedProvinceItem, so a selected
                // hint looks like a selected province.
                Color(0xFF333333)
            } else {
                Color(0xFFDFDFDF)
            },
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
