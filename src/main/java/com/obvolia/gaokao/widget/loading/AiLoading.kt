/*
 * Draws a spinning loading ring in Compose: a gray full-circle track with a 270° gradient arc on
 * top, turning once per second. One infinite transition produces the rotation angle, which the
 * Canvas reads on each frame and applies as a rotation about the ring's center before drawing the
 * arc. Three size wrappers fix the diameter and stroke width and pass the modifier and brush
 * through, and previews show the default, small and large forms.
 */
package com.obvolia.gaokao.widget.loading

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.ui.theme.aiGradientBrush

/**
 * AI 渐变圆环加载器。
 *
 * 设计要点：
 * - brush 以参数形式注入，默认使用 aiGradientBrush
 * - size 用 `Dp` 显式表达尺寸意图，默认 20dp 直径 / 2dp 线宽
 * - 用 `rememberInfiniteTransition` + linear rotation 持续 1000ms / cycle
 * - 底下有 1 道圆形灰 track 提供空间感
 */
@Composable
fun AiLoading(
    modifier: Modifier = Modifier,
    diameter: Dp = 20.dp,
    strokeWidth: Dp = 2.dp,
    brush: Brush = aiGradientBrush,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "ai_loading_rotation")
    // Goes linearly from 0 to 360 each 1000ms, and Restart jumps 360 back to 0, which is the same
    // angle on screen, so the spin shows no seam.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "rotation",
    )

    Box(modifier = modifier.size(diameter), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(diameter)) {
            val diameterPx = diameter.toPx()
            val strokePx = strokeWidth.toPx()
            val radius = (diameterPx / 2f)
            // The center is (radius, radius) only because the Canvas is exactly diameter square.
            val center = Offset(radius, radius)
            val stroke = Stroke(width = strokePx)

            // Half the stroke is taken off on each side so the stroke stays inside the Canvas;
            // with 20dp and 2dp the radius is 9dp and the stroke spans 8dp to 10dp.
            val innerRadius = (diameterPx - strokePx) / 2f

            // 底部灰色圆形 track
            drawCircle(
                color = Color(0xFFE2E8F0),
                radius = innerRadius,
                center = center,
                style = stroke,
            )

            // 旋转渐变弧（12 点起，顺时针 270°）
            withTransform({
                // Rotating about the center moves the arc's 12 o'clock start around the track
                // without shifting the ring.
                rotate(rotation, center)
            }) {
                // topLeft works out to strokePx / 2 and the size to 2 × innerRadius, so the arc's
                // bounds match the track circle; the round caps extend each end by half a stroke
                // width.
                drawArc(
                    brush = brush,
                    startAngle = -90f,
                    sweepAngle = 270f,
                    useCenter = false,
                    topLeft = Offset(
                        (diameterPx - innerRadius * 2f) / 2f,
                        (diameterPx - innerRadius * 2f) / 2f,
                    ),
                    size = androidx.compose.ui.geometry.Size(
                        innerRadius * 2f,
                        innerRadius * 2f,
                    ),
                    style = Stroke(width = strokePx, cap = StrokeCap.Round),
                )
            }
        }
    }
}

// ============ 尺寸变体快捷走 ============

@Composable
fun AiLoadingSmall(
    modifier: Modifier = Modifier,
    brush: Brush = aiGradientBrush,
) {
    AiLoading(modifier, diameter = 14.dp, strokeWidth = 1.5.dp, brush = brush)
}

@Composable
fun AiLoadingMedium(
    modifier: Modifier = Modifier,
    brush: Brush = aiGradientBrush,
) {
    // These values match AiLoading's defaults.
    AiLoading(modifier, diameter = 20.dp, strokeWidth = 2.dp, brush = brush)
}

@Composable
fun AiLoadingLarge(
    modifier: Modifier = Modifier,
    brush: Brush = aiGradientBrush,
) {
    AiLoading(modifier, diameter = 32.dp, strokeWidth = 3.dp, brush = brush)
}

// ============ Preview ============

@Preview(showBackground = true)
@Composable
private fun AiLoadingPreview() {
    // Uses the default 20dp ring with the default brush.
    AiLoading()
}

@Preview(showBackground = true)
@Composable
private fun AiLoadingSmallPreview() {
    AiLoadingSmall()
}

@Preview(showBackground = true)
@Composable
private fun AiLoadingLargePreview() {
    AiLoadingLarge()
}
