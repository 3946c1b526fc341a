/*
 * Draws a 20dp right-arrow icon whose tint shows whether the pager can move forward. It only reads
 * the pager state and never scrolls.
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

/** 下一页图标 */
@Composable
internal fun NextPageIcon(
    pagerState: PagerState,
    images: List<String>,
) {
    // With 3 images, pages 0 and 1 tint white and page 2 tints gray; an empty list compares
    // against -1 and tints gray.
    Image(
        painter = painterResource(R.drawable.shape_arrow_right_black),
        contentDescription = "下一张",
        modifier = Modifier.size(20.dp),
        colorFilter =
            ColorFilter.tint(
                if (pagerState.currentPage < images.size - 1) Color.White else Color.Gray,
            ),
    )
}
