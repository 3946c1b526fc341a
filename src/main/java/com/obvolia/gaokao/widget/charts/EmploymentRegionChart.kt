/*
 * Draws a vertical bar chart of region employment percentages on a Compose Canvas. The y-axis tops
 * out at the next multiple of ten above the largest percentage, with dashed grid lines and percent
 * labels every ten. Blue bars sit in equal slots, with region names below that are shortened with
 * an ellipsis when they are too wide. A tap handler rebuilds the same geometry from the size
 * recorded by onSizeChanged and shows a toast for the bar under the finger, so the padding, slot
 * and scale math in both blocks must change together.
 */
package com.obvolia.gaokao.widget.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.showToast

/**
 * 就业流向地区竖向柱状图
 */
@Composable
fun EmploymentRegionChart(
    regionData: List<RegionEmploymentData>,
    modifier: Modifier = Modifier
) {
    // 计算最大值，取大于最大值的下一个10的倍数
    val rawMaxValue = regionData.maxOfOrNull { it.percentage } ?: 0f
    // Always adds one step of headroom: a largest value of 57 gives 60, 60 gives 70, and 0.5 gives
    // 10.
    val maxValue = if (rawMaxValue > 0) {
        ((rawMaxValue / 10).toInt() + 1) * 10f
    } else {
        // An empty list or non-positive values fall back to 10, which keeps the scale finite.
        10f
    }
    val textMeasurer = rememberTextMeasurer()
    
    // 颜色定义
    val barColor = Color(0xFF0078FE)  // 蓝色
    val gridLineColor = Color(0xFFF0F0F0)  // 浅灰色
    val axisLineColor = Color(0xFFE0E0E0)  // 坐标轴
    val textColor = Color(0xFF666666)  // 灰色文字
    val regionTextColor = Color(0xFF666666)  // 地区名称文字颜色
    
    val density = LocalDensity.current
    
    // The pointerInput scope cannot see the draw size, so it is stored here. It is also a key, so
    // the tap detector restarts with fresh geometry after a resize.
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }

    Box(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { size ->
                    canvasSize = size
                }
                .pointerInput(regionData, maxValue, canvasSize.width, canvasSize.height) {
                    // Everything below repeats the draw block's layout so that a tap maps onto the
                    // rectangles that were actually painted.
                    detectTapGestures { offset ->
                        if (canvasSize.width > 0 && canvasSize.height > 0) {
                            val width = canvasSize.width.toFloat()
                            val height = canvasSize.height.toFloat()
                            // With an empty list the slot width divides by zero, but the loop
                            // below never runs, so no tap matches.
                            val dataSize = regionData.size

                            // 计算绘图区域（左侧留出空间给Y轴标签，底部给地区名称）
                            val leftPadding = 40.dp.toPx()  // 给Y轴标签留出空间
                            val bottomPadding = 30.dp.toPx()  // 给地区名称留出空间
                            val topPadding = 10.dp.toPx()
                            val rightPadding = 10.dp.toPx()
                            // The plot area is the canvas minus 40dp on the left for y labels,
                            // 30dp at the bottom for names, and 10dp at the top and right.
                            val chartWidth = width - leftPadding - rightPadding
                            val chartHeight = height - topPadding - bottomPadding

                            // 计算柱状图宽度（紧凑排列）
                            val barWidth = chartWidth / dataSize
                            // Example: a 300px plot with 6 regions gives 50px slots and 30px bars,
                            // leaving a 10px gap on each side.
                            val barWidthActual = barWidth * 0.6f  // 设置柱子宽度为间隔的60%，留出间隙

                            // 计算缩放比例
                            val scale = chartHeight / maxValue

                            regionData.forEachIndexed { index, data ->
                                // 计算柱状图位置（居中显示）
                                val x = leftPadding + index * barWidth + (barWidth - barWidthActual) / 2
                                // A bar's height is its share of maxValue, capped at the plot
                                // height; with maxValue 70, a value of 35 fills half the plot.
                                val barHeight = (data.percentage * scale).coerceAtMost(chartHeight)
                                val y = topPadding + chartHeight - barHeight

                                // 检查点击是否在柱子范围内
                                if (offset.x >= x && offset.x <= x + barWidthActual &&
                                    offset.y >= y && offset.y <= y + barHeight) {
                                    // toInt truncates, so 45.7 is shown as 45%.
                                    showToast("${data.regionName} ${data.percentage.toInt()}%")
                                    // Stops at the first bar that contains the tap; slots do not
                                    // overlap, so at most one bar can match.
                                    return@detectTapGestures
                                }
                            }
                        }
                    }
                }
        ) {
            // The draw pass recomputes the same padding, slot width and scale as the tap handler.
            val width = size.width
            val height = size.height
            val dataSize = regionData.size

            // 计算绘图区域
            val leftPadding = 40.dp.toPx()  // 给Y轴标签留出空间 
            val bottomPadding = 30.dp.toPx()  // 给地区名称留出空间
            val topPadding = 10.dp.toPx()
            val rightPadding = 10.dp.toPx()
            val chartWidth = width - leftPadding - rightPadding
            val chartHeight = height - topPadding - bottomPadding

            // 计算柱状图宽度（紧凑排列）
            val barWidth = chartWidth / dataSize
            val barWidthActual = barWidth * 0.6f  // 柱子宽度为间隔的60%

            // 计算缩放比例
            val scale = chartHeight / maxValue
            
            // 绘制网格线（从左侧Y轴标签到右侧边框）
            val gridLineLength = 5.dp.toPx()  // 网格线左右延伸长度
            // The dash and gap lengths are raw pixels, not dp, so the pattern looks denser on
            // high-density screens.
            val dashWidth = 8f
            val gap = 6f
            val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, gap), 0f)
            
            // Grid lines and the axis extend 5dp past both sides of the plot.
            val gridLineStartX = leftPadding - gridLineLength
            val gridLineEndX = leftPadding + chartWidth + gridLineLength
            
            // 从底部开始绘制，确保网格线间距准确
            val bottomY = topPadding + chartHeight
            // Draws one line per ten percent from 0 up to maxValue; a maxValue of 70 gives 8
            // lines, the top one landing on topPadding.
            for (i in 0..(maxValue / 10f).toInt()) {
                val ratio10 = i * 10f
                val y = bottomY - ratio10 * scale
                // 确保 y 在有效范围内
                if (y >= topPadding && y <= bottomY) {
                    // The range check only skips values that float rounding pushes outside the
                    // plot.
                    drawLine(
                        color = gridLineColor,
                        start = Offset(gridLineStartX, y),
                        end = Offset(gridLineEndX, y),
                        strokeWidth = 1f,
                        pathEffect = dashPathEffect
                    )
                }
            }
            
            // 绘制底部坐标轴（长度与网格线一致）
            drawLine(
                color = axisLineColor,
                start = Offset(gridLineStartX, bottomY),
                end = Offset(gridLineEndX, bottomY),
                strokeWidth = 1f
            )
            
            // 绘制柱状图（使用蓝色）
            regionData.forEachIndexed { index, data ->
                val x = leftPadding + index * barWidth + (barWidth - barWidthActual) / 2
                // Uses the same x, height and y formulas as the hit test.
                val barHeight = (data.percentage * scale).coerceAtMost(chartHeight)
                val y = topPadding + chartHeight - barHeight
                
                // Bars are painted after the grid, so they cover the dashed lines.
                drawRect(
                    color = barColor,
                    topLeft = Offset(x, y),
                    size = Size(barWidthActual, barHeight)
                )
            }
            
            // 绘制Y轴标签（百分比）
            val textStyle = TextStyle(
                color = textColor,
                fontSize = 12.sp
            )
            // Labels use the same y values as the grid lines, so each label lines up with its
            // line.
            val bottomY2 = topPadding + chartHeight
            val textPadding = 10.dp.toPx()  // Y轴标签距离左侧边框的间距
            for (i in 0..(maxValue / 10f).toInt()) {
                val ratio10 = i * 10f
                val y = bottomY2 - ratio10 * scale
                // 使用与网格线相同的验证逻辑
                if (y >= topPadding && y <= bottomY2) {
                    val text = "${(i * 10)}%"
                    // Each label is measured on every draw, because its size depends on the text
                    // style.
                    val textLayoutResult = textMeasurer.measure(text, textStyle)
                    val textHeight = textLayoutResult.size.height
                    // 确保文本在有效范围内
                    val adjustedY = (y - textHeight / 2f).coerceIn(
                        textHeight / 2f,
                        height - textHeight / 2f
                    )
                    // Right-aligns the label to end 10dp left of the plot, clamped at the canvas's
                    // left edge.
                    val textX = (leftPadding - textPadding - textLayoutResult.size.width)
                        .coerceAtLeast(0f)
                    // 再次验证文本位置
                    if (adjustedY >= 0 && adjustedY + textHeight <= height && textX >= 0) {
                        drawText(
                            textLayoutResult = textLayoutResult,
                            topLeft = Offset(textX, adjustedY)
                        )
                    }
                }
            }
            
            // 绘制X轴标签（地区名称，水平显示）
            val regionTextStyle = TextStyle(
                color = regionTextColor,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
            val bottomY3 = topPadding + chartHeight
            regionData.forEachIndexed { index, region ->
                val centerX = leftPadding + index * barWidth + barWidth / 2
                var displayText = region.regionName
                var textLayoutResult = textMeasurer.measure(displayText, regionTextStyle)
                
                // 如果文本过长，截断并添加省略号
                val maxTextWidth = barWidth * 0.9f
                if (textLayoutResult.size.width > maxTextWidth) {
                    // 逐字截断，直到加上省略号后不超过最大宽度
                    while (textLayoutResult.size.width > maxTextWidth && displayText.isNotEmpty()) {
                        displayText = displayText.dropLast(1)
                        // If every character is dropped, an empty string is measured and nothing
                        // visible is drawn.
                        if (displayText.isEmpty()) break
                        textLayoutResult = textMeasurer.measure(displayText + "...", regionTextStyle)
                    }
                    // 截断后能放下则补上省略号
                    if (displayText.isNotEmpty() && textLayoutResult.size.width <= maxTextWidth) {
                        // When the loop ends with text left, the shortened text plus "..." is
                        // known to fit.
                        displayText += "..."
                    }
                    // Measures the final string again, because the last measurement may not match
                    // displayText.
                    textLayoutResult = textMeasurer.measure(displayText, regionTextStyle)
                }
                
                // 水平居中显示
                val textWidth = textLayoutResult.size.width
                val textHeight = textLayoutResult.size.height
                // 水平居中，确保文本不超出边界
                val textX = (centerX - textWidth / 2f).coerceIn(
                    -textWidth / 2f,
                    width - textWidth / 2f
                )
                // 距离底部边距5.dp
                val textY = bottomY3 + 5.dp.toPx()
                // 确保文本在有效范围内
                if (textY >= 0 && textY + textHeight <= height) {
                    drawText(
                        textLayoutResult = textLayoutResult,
                        topLeft = Offset(textX, textY)
                    )
                }
            }
        }
    }
}

/**
 * Shows the chart with six sample regions; the largest value, 60, makes the axis run to 70%.
 */
@Composable
fun EmploymentRegionChartPreview() {
    // 创建模拟数据
    val mockRegionData = listOf(
        RegionEmploymentData("北京市", 30f),
        RegionEmploymentData("上海市", 20f),
        RegionEmploymentData("广州市", 30f),
        RegionEmploymentData("深圳市", 40f),
        RegionEmploymentData("华东地区", 50f),
        RegionEmploymentData("华南地区", 60f)
    )
    
    Column(
        modifier = Modifier.padding(horizontal = 14.dp)
    ) {
        // The chart needs a fixed height from its modifier, because the Canvas fills whatever box
        // it is given.
        EmploymentRegionChart(
            regionData = mockRegionData,
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
        )
    }
}
