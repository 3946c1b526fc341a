/*
 * Renders ScreenContainer as a Compose preview with a white background and no content, so it needs
 * no screen state or data.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.obvolia.gaokao.widget.ScreenContainer

/** 加载态预览：白色背景的页面容器 */
@Preview
@Composable
fun AspirationDetailScreenLoadingPreview() {
    // The content lambda is empty, so only the container itself is drawn.
    ScreenContainer(
        modifier = Modifier.background(Color.White),
    ) {
    }
}
