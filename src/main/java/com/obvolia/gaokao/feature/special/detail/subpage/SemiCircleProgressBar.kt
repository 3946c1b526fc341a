/*
 * Draws a semicircular gauge for a 0 to 100 score, with the score and a caption centered under the
 * arc's apex. The score is normalized to a clamped 0 to 1 progress that sets how far a colored arc
 * sweeps over a full grey track, and getProgressColor picks the arc color from the raw score. The
 * canvas and the text column are stacked in one Box aligned to the top center, and the text
 * padding is derived from width so it stays inside the arc at any size.
 */
package com.obvolia.gaokao.feature.special.detail.subpage

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.feature.special.detail.jobhealth.getProgressColor
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import java.util.Locale

/**
 * 综合健康度水平：半圆进度条
 *
 * @param score 0~100 的分数，超出范围的值按边界绘制
 */
@Composable
fun SemiCircleProgressBar(
    score: Float,
    modifier: Modifier = Modifier,
    width: Dp = 200.dp,
    strokeWidth: Dp = 14.dp,
) {
    // For example, 75 gives 0.75, which is a 135° sweep, 120 clamps to 1.0 and -5 clamps to 0.0.
    val progress = (score / 100f).coerceIn(0f, 1f)
    // The color is chosen from the unclamped score, not from progress.
    val progressColor = getProgressColor(score)
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The arc opens downwards: 180° starts at 9 o'clock and sweeps clockwise over the top.
        Canvas(modifier = Modifier.size(width = width, height = width / 2 + strokeWidth)) {
            // The canvas height is width / 2 plus strokeWidth, which leaves room for the half
            // stroke above the arc and the round caps that hang below its ends.
            val strokePx = strokeWidth.toPx()
            // The arc box is inset by half a stroke on each side so the stroke's outer edge meets
            // the canvas edge. With the defaults, 200dp width and 14dp stroke give a 186dp
            // diameter at top-left (7dp, 7dp).
            val diameter = size.width - strokePx
            val topLeft = Offset(strokePx / 2, strokePx / 2)
            val arcSize = Size(diameter, diameter)
            // The grey track always sweeps the full 180°, so the unfilled part of the gauge stays
            // visible.
            drawArc(
                color = Color(0xFFE5E5E5),
                startAngle = 180f,
                sweepAngle = 180f,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = strokePx, cap = StrokeCap.Round)
            )
            // The colored arc is drawn second, over the track, with the same box and stroke so the
            // two line up exactly.
            drawArc(
                color = progressColor,
                startAngle = 180f,
                sweepAngle = 180f * progress,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = strokePx, cap = StrokeCap.Round)
            )
        }
        // The top padding of width / 4 (50dp by default) puts the numbers inside the arc's hollow,
        // and the height of width / 4 + strokeWidth (64dp) keeps the column inside the canvas's
        // bottom edge.
        Column(
            modifier = Modifier
                .padding(top = width / 4)
                .height(width / 4 + strokeWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Locale.ROOT keeps "." as the decimal separator whatever the device locale. The raw
            // score is printed, so 87.5 shows as "87.50" and 120 shows as "120.00" even though the
            // arc is full.
            Text(
                text = String.format(Locale.ROOT, "%.2f", score),
                color = color333333,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "综合健康度水平",
                color = color999999,
                fontSize = 12.sp
            )
        }
    }
}
