/*
 * Renders one ranking-list row: the item with its 1-based rank, then a thin grey divider inset
 * 20dp on both sides.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.data.college.model.result.ProvinceIndexItem

internal val provinceIndexItemLambda = @Composable { index: Int, item: ProvinceIndexItem ->
    ProvinceIndexItemView(item = item, rank = index + 1)
    HorizontalDivider(
        modifier = Modifier.padding(
            start = 20.dp,
            end = 20.dp
        ),
        thickness = 0.5.dp,
        color = Color(0xFFEEEEEE)
    )
}
