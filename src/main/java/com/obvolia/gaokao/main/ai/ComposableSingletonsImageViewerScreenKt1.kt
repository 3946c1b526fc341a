/*
 * Draws a white, auto-mirrored back arrow for the image viewer that is clickable without the
 * ripple effect.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 图片预览：返回按钮
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsImageViewerScreenKt1 {
    @Composable
    fun invoke() {
        // AutoMirrored flips the arrow in right-to-left layouts, and the content description lets
        // screen readers announce it.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            modifier = Modifier.noRippleClickable { },
            tint = Color.White
        )
    }
}
