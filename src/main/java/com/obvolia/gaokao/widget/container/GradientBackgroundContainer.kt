/*
 * Wraps caller content in a box centred on its content, painted with a top-to-bottom gradient
 * drawn inside a rounded shape.
 */
package com.obvolia.gaokao.widget.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Vertical gradient stops are spaced evenly, so the three default colors fade from the tint to
 * white over the top half and stay white below; 0.dp gives square corners.
 */
@Composable
fun GradientBackgroundContainer(
    colors: List<Color> = listOf(
        Color(0xFFE5F1FF),
        Color(0xFFFFFFFF),
        Color(0xFFFFFFFF),

        ),
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = colors
                ),
                shape = RoundedCornerShape(cornerRadius)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The content is centred but is not clipped to the rounded shape.
        content()
    }
}
