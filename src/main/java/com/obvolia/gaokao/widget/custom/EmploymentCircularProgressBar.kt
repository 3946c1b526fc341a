/*
 * Draws a circular progress ring. It layers a white disc, a full grey track and a coloured arc
 * that starts at the top and sweeps clockwise in proportion to progress. A bold percentage line
 * and an optional caption sit centred on top. The arc and the text are separate inputs, so callers
 * must keep percent in step with progress.
 */
package com.obvolia.gaokao.widget.custom

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666

/**
 * progress is not clamped and the sweep is 360 times it, so 0.8 gives 288 degrees. Values above 1
 * overdraw the ring, and negative values sweep anticlockwise.
 */
@Composable
fun EmploymentCircularProgressBar(
    modifier: Modifier = Modifier,
    circleSize: Dp = 65.dp,
    progress: Float = 0.8f,        // 0~1 进度
    percent: String = "80%",          // 主标题
    label: String = "高于专业",      // 副标题
    progressColor: Color = Color(0xFF3A86FF),
    bgColor: Color = Color(0xFFE0E0E0),
    strokeWidth: Dp = 6.dp
) {
    // Box stacks its children, so the text Column is drawn over the Canvas, and both are centred
    // in the white circle.
    Box(
        modifier = modifier
            .size(circleSize)
            .background(Color.White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier.size(circleSize)
        ) {
            // Both arcs use the full circleSize square as their oval, so the stroke is centred on
            // the square's edge and half its width lies outside it, e.g. 3dp of the default 6dp.
            val canvasSize = circleSize.toPx()
            val strokePx = strokeWidth.toPx()
            // radius only sets the gradient's horizontal centre line. The gradient runs from the
            // left edge to the right, with six evenly spaced stops, so alpha rises from 0.3 to
            // opaque over the left 60% and stays opaque to the right. The shading follows x
            // position, not arc angle.
            val radius = canvasSize / 2f

            // ================== 1. 背景底环 ==================
            drawArc(
                color = bgColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset.Zero,
                size = Size(canvasSize, canvasSize),
                style = Stroke(
                    width = strokePx,
                    cap = StrokeCap.Round
                )
            )

            // ================== 2. 渐变进度条 ==================
            val progressBrush = Brush.linearGradient(
                colors = listOf(
                    progressColor.copy(0.3f),
                    progressColor.copy(0.5f),
                    progressColor.copy(0.7f),
                    progressColor.copy(1f),
                    progressColor.copy(1f),
                    progressColor.copy(1f)
                ),
                start = Offset(0f, radius),
                end = Offset(canvasSize, radius)
            )

            // -90 degrees is 12 o'clock and a positive sweep runs clockwise, so progress 0.5 ends
            // the arc at 6 o'clock. Round caps stretch each end by half the stroke width.
            drawArc(
                brush = progressBrush,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = Offset.Zero,
                size = Size(canvasSize, canvasSize),
                style = Stroke(
                    width = strokePx,
                    cap = StrokeCap.Round
                )
            )
        }

        // ================== 文案内容（居中展示） ==================
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shown exactly as passed and never computed from progress.
            Text(
                text = percent,
                color = color333333,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp
            )

            // An empty label drops the second line and leaves the percentage alone in the centre.
            if (label.isNotEmpty()) {
                Text(
                    text = label,
                    color = color666666,
                    fontSize = 10.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewEmploymentCircularProgressBar() {
    EmploymentCircularProgressBar()
}

@Preview(showBackground = true)
@Composable
fun PreviewEmploymentCircularProgressBarWithRedColor() {
    EmploymentCircularProgressBar(
        progress = 0.5f,
        percent = "50%",
        label = "低于专业",
        progressColor = Color(0xFFFF3B30)
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewEmploymentCircularProgressBarWithGreenColor() {
    // The empty label exercises the single-line layout.
    EmploymentCircularProgressBar(
        progress = 0.9f,
        percent = "90%",
        label = "",
        progressColor = Color(0xFF34C759)
    )
}
