/*
 * Draws a yearly trend chart from a list of YearNumItem. A null or empty list gets a placeholder;
 * otherwise the chart is a unit caption above a 200dp box. Inside the box, a Canvas derives a
 * zero-based Y scale from the largest num, then draws the axes, a dashed grid with labels, a
 * gradient area, a line broken around hollow dots, and value labels. A Row laid over the box's
 * bottom edge places one year label per item. X positions come from each item's index, so an item
 * without num leaves an empty slot but still gets its year label.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.YearNumItem
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

// Line chart used on the admission analysis screen. It draws the axes, the dashed
// value grid with its labels, the trend line with its shaded area, the data points
// with their values, and the year labels under the chart.
@Composable
internal fun LineChart(list: List<YearNumItem>?, unit: String, dotColor: String?) {
    // Returning here keeps the Canvas code below from ever running on an empty list; the
    // placeholder keeps the same 200dp height as the chart box.
    if (list.isNullOrEmpty()) {
        Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
            Text("暂无数据", color = Color(0xFF94A3B8), fontSize = 14.sp)
        }
        return
    }

    // 折线颜色
    val lineColor = Color(0xFF155DFC)

    // 轴线颜色
    val axisColor = Color(0xFFCAD5E2)
    val labelColor = Color(0xFF62748E)

    Column {
        // 单位标签
        Text("单位：$unit", color = Color(0xFF94A3B8), fontSize = 12.sp)
        Spacer(Modifier.height(10.dp))

        Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.TopStart) {
            // 主图表区域
            Canvas(Modifier.fillMaxSize()) {
                // leftPad and rightPad match the year Row's 16dp horizontal padding, and bottomPad
                // leaves room under the X axis for that Row, which sits 8dp above the box bottom.
                val leftPad = 16.dp.toPx()
                val rightPad = 16.dp.toPx()
                val topPad = 10.dp.toPx()
                val bottomPad = 27.dp.toPx()
                val chartW = size.width - leftPad - rightPad
                val chartH = size.height - topPad - bottomPad

                // 计算 Y 轴范围
                val rawMax = list.maxOfOrNull { it.num ?: 0 }?.toFloat() ?: 1f
                // A null num counts as 0 when finding the range, but such items are skipped when
                // plotting.
                val rawMin = list.minOfOrNull { it.num ?: 0 }?.toFloat() ?: 0f
                val diff = rawMax - rawMin
                // A flat series gets one unit of headroom; otherwise the top is 10% above the max,
                // rounded up and never below max + 1. For example, values 100..400 give about 440.
                val maxVal = if (diff == 0f) {
                    rawMax + 1f
                } else {
                    val twenty = ceil((rawMax * 1.1f).toDouble()).toFloat()
                    maxOf(twenty, rawMax + 1f)
                }

                // The raw step aims at eight divisions and is rounded up to a tidy size. For
                // example, 440 / 8 = 55 falls in the last branch, so ceil(1.1) × 50 = 100. The
                // floor of 1 means every step is at least one unit.
                val interval = ((maxVal - 0f) / 8f).let { rawInterval ->
                    when {
                        rawInterval <= 1f -> ceil(rawInterval * 10f) / 10f
                        rawInterval <= 5f -> ceil(rawInterval.toDouble()).toFloat()
                        rawInterval <= 10f -> ceil((rawInterval / 5f).toDouble()).toFloat() * 5f
                        rawInterval <= 50f -> ceil((rawInterval / 10f).toDouble()).toFloat() * 10f
                        else -> ceil((rawInterval / 50f).toDouble()).toFloat() * 50f
                    }
                }.coerceAtLeast(1f)

                // The number of steps is clamped to 5..9, so small ranges still get at least five
                // grid rows. For example, 440 with step 100 gives 5 steps and a top of 500. A flat
                // series of 2 gives maxVal 3 and step 1, which is raised to 5 steps and a top of
                // 5.
                val niceMax = maxOf(
                    ceil((maxVal / interval).toDouble()).toInt().coerceIn(5, 9).toFloat() * interval,
                    maxVal
                )
                val yRange = niceMax - 0f
                // This is the horizontal distance between neighbouring indices. The max(…, 1)
                // avoids dividing by zero, so a single item is drawn at leftPad.
                val barWidth = chartW / maxOf(list.size - 1, 1)

                // 画刻度线和标签
                val dashEffect = PathEffect.dashPathEffect(floatArrayOf(2.dp.toPx(), 4.dp.toPx()), 0f)
                // The hairline width is shared by the axes and grid lines.
                val strokeW = 0.5f.dp.toPx()
                
                // 网格行数
                val gridSteps = Math.ceil((niceMax / interval).toDouble()).toInt()
                // 纵轴与横轴
                drawLine(axisColor, Offset(leftPad, topPad - 5.dp.toPx()), Offset(leftPad, size.height - bottomPad), strokeWidth = strokeW)
                drawLine(axisColor, Offset(leftPad, size.height - bottomPad), Offset(size.width - rightPad, size.height - bottomPad), strokeWidth = strokeW)
                
                // 绘制横向虚线网格（Y轴刻度）
                val paint = android.graphics.Paint().apply {
                    color = 0xFF64748B.toInt()
                    textSize = 10.sp.toPx()
                    textAlign = android.graphics.Paint.Align.RIGHT
                    isAntiAlias = true
                }
                
                // Draws gridSteps + 1 dashed lines from the top down. The labels step down by
                // interval from niceMax, so with a top of 500 and step 100 they read 500, 400, …,
                // 0, the last one on the X axis.
                for (i in 0..gridSteps) {
                    val y = topPad + chartH * i / maxOf(gridSteps, 1)
                    // 虚线网格
                    drawLine(axisColor, Offset(leftPad, y), Offset(size.width - rightPad, y), strokeWidth = strokeW, pathEffect = dashEffect)
                    // Y轴标签
                    val yVal = niceMax - i * interval
                    val text = if (interval < 1f) "%.1f".format(yVal) else yVal.toInt().toString()
                    // The labels are right-aligned 8dp left of the Y axis and shifted 4dp down to
                    // sit roughly centred on their line.
                    drawContext.canvas.nativeCanvas.drawText(text, leftPad - 8.dp.toPx(), y + 4.dp.toPx(), paint)
                }

                // 计算数据点坐标（没有数值的年份跳过）
                val points = mutableListOf<Triple<Float, Float, Int>>()
                // x is taken from the list index before the null check, so a missing year keeps
                // its slot and the line joins the points on either side of it.
                list.forEachIndexed { index, item ->
                    val x = leftPad + index * barWidth
                    val num = item.num ?: return@forEachIndexed
                    // The fraction is clamped to 0..1 and the divisor is kept above zero, so any
                    // value outside 0..niceMax is pinned to the chart edge.
                    val yFrac = ((num - 0f) / maxOf(yRange, 0.001f)).coerceIn(0f, 1f)
                    val y = topPad + (1f - yFrac) * chartH
                    points.add(Triple(x, y, num))
                }

                // 折线与填充区域：折线在每个圆点的边缘断开，不穿过空心圆
                val dotRadius = 4.dp.toPx()
                val linePath = Path()
                val fillPath = Path()
                // The stroke is cut back by dotRadius along each segment's direction, so it stops
                // at each circle's edge. At inner points, lineTo ends the incoming segment and
                // moveTo starts a new subpath past the dot. fillPath runs through the exact
                // centres.
                points.forEachIndexed { index, (x, y, _) ->
                    when (index) {
                        // With a single point, next falls back to the point itself and atan2(0, 0)
                        // is 0, so only a moveTo is recorded and no line is drawn. Index 0 is
                        // matched first, so a single point never reaches the last-point branch.
                        0 -> {
                            val next = points.getOrNull(index + 1)
                            val nextX = next?.first ?: x
                            val nextY = next?.second ?: y
                            val angle = atan2(nextY - y, nextX - x)
                            linePath.moveTo(x + cos(angle) * dotRadius, y + sin(angle) * dotRadius)
                            fillPath.moveTo(x, y)
                        }
                        points.size - 1 -> {
                            val prev = points[index - 1]
                            val angle = atan2(y - prev.second, x - prev.first)
                            linePath.lineTo(x - cos(angle) * dotRadius, y - sin(angle) * dotRadius)
                            fillPath.lineTo(x, y)
                        }
                        else -> {
                            val prev = points[index - 1]
                            val next = points[index + 1]
                            val inAngle = atan2(y - prev.second, x - prev.first)
                            val outAngle = atan2(next.second - y, next.first - x)
                            linePath.lineTo(x - cos(inAngle) * dotRadius, y - sin(inAngle) * dotRadius)
                            linePath.moveTo(x + cos(outAngle) * dotRadius, y + sin(outAngle) * dotRadius)
                            fillPath.lineTo(x, y)
                        }
                    }
                }

                // The area is closed straight down to the X axis at the last and first points. It
                // is painted before the line, so the stroke stays on top of the 0.3-to-0.05 alpha
                // gradient.
                if (points.isNotEmpty()) {
                    val bottom = size.height - bottomPad
                    fillPath.lineTo(points.last().first, bottom)
                    fillPath.lineTo(points.first().first, bottom)
                    fillPath.close()
                    drawPath(
                        path = fillPath,
                        brush = Brush.verticalGradient(
                            colors = listOf(lineColor.copy(alpha = 0.3f), lineColor.copy(alpha = 0.05f)),
                            startY = topPad,
                            endY = bottom
                        )
                    )
                    drawPath(
                        path = linePath,
                        color = lineColor,
                        style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
                    )
                }

                // 数据点（空心圆）和数值标签
                val valuePaint = Paint().apply {
                    color = 0xFF155DFC.toInt()
                    textSize = 10.sp.toPx()
                    textAlign = Paint.Align.CENTER
                    isAntiAlias = true
                }
                // The circles and values are drawn after both paths so they cover them. Each value
                // is centred 4dp above the top of its dot.
                points.forEach { (x, y, v) ->
                    drawCircle(lineColor, radius = dotRadius, center = Offset(x, y), style = Stroke(width = 2.dp.toPx()))
                    drawContext.canvas.nativeCanvas.drawText(v.toString(), x, y - dotRadius - 4.dp.toPx(), valuePaint)
                }
            }

            // X轴标签（用 Row 放在底部）
            Row(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Every item gets a label, including those with null num. SpaceBetween puts the
                // first and last labels at the padding edges, near the first and last data slots.
                list.forEach { item ->
                    Text("${item.year}", color = labelColor, fontSize = 10.sp)
                }
            }
        }
    }
}
