/*
 * Draws a top bar whose height is 44.dp plus the status bar height. Its content sits below the
 * status bar, while the optional background image fills the whole area, including the inset. A
 * back arrow at the start edge calls onBackClick when tapped. The title is centered on one line
 * and ends in an ellipsis when too long.
 */
package com.obvolia.gaokao.widget.head

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getTopStatusBarHeight

/**
 * 页面头
 * @param onBackClick 返回
 */
@Composable
fun PageHeader(
    showBackground: Boolean = true,
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and is then given full width, plus a height that includes
    // the status bar inset, so the background spans behind the status bar.
    Box(
        modifier
            .fillMaxWidth()
            .height(44.dp + getTopStatusBarHeight())
    ) {
        if (showBackground) {
            Image(
                painter = painterResource(R.drawable.my_aspiration_head_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        // Top padding equal to the status bar height leaves a 44.dp band, and the Center
        // alignments below are measured within that band.
        Box(
            Modifier
                .padding(top = getTopStatusBarHeight())
                .fillMaxSize()
        ) {
            // pointerInput comes before padding, so the tap area also covers the 13.dp start
            // padding.
            Image(
                painter = painterResource(R.drawable.shape_arrow_left_black),
                contentDescription = "返回",
                modifier = Modifier.pointerInput(Unit) { detectTapGestures { onBackClick() } }
                    .padding(start = 13.dp)
                    .align(Alignment.CenterStart)
            )

            // The 35.dp padding on both sides keeps a long title clear of the back arrow.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 35.dp)
                    .align(Alignment.Center),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

        }

    }
}


@Preview
@Composable
fun PageHeaderPreview() {
    // The repeated title is far wider than the bar, so the preview shows the ellipsis with the
    // default background.
    PageHeader(
        title = "我的志愿表我的志愿表我的志愿表我的志愿表我的志愿表我的志愿表我的志愿表我的志愿表我的志愿表我的志愿表我的志愿表",
        onBackClick = {})
}
