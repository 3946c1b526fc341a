/*
 * Draws a full-screen scaffold in layers: the inner Box paints backgroundColor, an optional
 * drawable is drawn over it, and content is drawn last, on top of both.
 */
package com.obvolia.gaokao.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * The modifier is applied to the outer Box only, so its default background and any caller
 * padding apply once.
 */
@Composable
fun ScreenContainer(
    modifier: Modifier = Modifier.background(Color(0xFFF7F8FC)),
    bgRes: Int? = null, // 可传入背景图资源
    backgroundColor: Color = Color.Transparent, // 背景颜色
    content: @Composable () -> Unit // 可复用内容
) {
    // A caller-supplied modifier replaces the default one, so the light background is lost unless
    // the caller adds it again.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // 底层背景
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
        ) {
            // 可选背景图片
            bgRes?.let {
                // Fills the width with a height taken from the painter; FillBounds stretches the
                // image without keeping its aspect ratio.
                Image(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds
                )
            }

            // 内容区
            content()
        }
    }
}
