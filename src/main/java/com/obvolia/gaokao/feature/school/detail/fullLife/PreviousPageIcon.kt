/*
 * Draws a 20dp left-arrow icon whose tint shows whether the pager has an earlier page. It only
 * reads the pager state.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R

/** 上一页图标 */
@Composable
internal fun PreviousPageIcon(pagerState: PagerState) {
    // White on any page after the first and gray on page 0, whatever the image count.
    Image(
        painter = painterResource(R.drawable.shape_arrow_left_black),
        contentDescription = "上一张",
        modifier = Modifier.size(20.dp),
        colorFilter =
            ColorFilter.tint(
                if (pagerState.currentPage > 0) Color.White else Color.Gray,
            ),
    )
}
