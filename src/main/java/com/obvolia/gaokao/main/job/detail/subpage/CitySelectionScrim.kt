/*
 * Draws a full-size black scrim at 40% alpha, shown and hidden with AnimatedVisibility, that calls
 * onDismiss when tapped.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 半透明遮罩层
 */
@Composable
internal fun CitySelectionScrim(
    visible: Boolean,
    onDismiss: () -> Unit
) {
    AnimatedVisibility(
        visible = visible
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .noRippleClickable { onDismiss() }
        )
    }
}
