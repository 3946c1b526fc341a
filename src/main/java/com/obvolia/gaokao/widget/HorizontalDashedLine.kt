/*
 * Draws a full-width dashed rule on a Canvas whose height equals the stroke thickness, so the line
 * fills the canvas height.
 */
package com.obvolia.gaokao.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

/**
 * 横向虚线分隔线，占满宽度
 */
@Composable
fun HorizontalDashedLine(modifier: Modifier = Modifier) {
    val thickness = 0.5.dp
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness)
    ) {
        // Drawing at half the height keeps the 0.5dp stroke centered within the canvas bounds.
        val y = size.height / 2
        // Dash pattern is 4dp drawn then a 2dp gap, both converted to pixels with the canvas
        // density.
        drawLine(
            color = Color(0xFFE2E8F0),
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = thickness.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.dp.toPx()))
        )
    }
}
