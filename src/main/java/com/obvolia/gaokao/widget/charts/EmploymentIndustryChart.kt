/*
 * Draws a horizontal bar chart of industries and their percentage shares in Compose, with a
 * fixed-width name column beside a bar canvas. EmploymentIndustryChartWithLabels sizes a Row from
 * the bar count and puts IndustryLabelColumn and EmploymentIndustryChartOnlyBars side by side at
 * that one height. The two canvases share no state but repeat the same layout numbers (21dp bars,
 * 11dp gaps, 5dp top offset), so label i and bar i line up only while these constants agree in
 * both. The bar canvas scales percentages to its width against an axis maximum rounded up from the
 * data, draws dashed grid lines and tick labels every 10%, and shows a toast for a tapped bar.
 */
package com.obvolia.gaokao.widget.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.showToast

/**
 * 带行业名称标签的横向条形图：左侧为固定宽度的行业名称列，右侧为条形图。
 * 高度按条形数量、上下留白与 X 轴刻度标签高度计算。
 */
@Composable
fun EmploymentIndustryChartWithLabels(
    industryData: List<IndustryEmploymentData>,
    modifier: Modifier = Modifier
) {
    val count = industryData.size
    val barThickness = 21.dp
    val barGap = 11.dp
    val verticalPadding = 5.dp
    // Room under the bars for the tick labels: a 10dp gap plus the 12sp label size converted to dp
    // with the current density, so a larger font scale gives a taller row.
    val xLabelHeight = 10.dp + with(LocalDensity.current) { 12.sp.toDp() }
    // Example with six bars: 6 × 21 + 5 × 11 = 181dp of bars, plus 10dp padding and 22dp of labels
    // (when 12sp equals 12dp), gives 213dp. With no data the gap term is clamped to zero, leaving
    // only padding and label height.
    val minBodyH = (barThickness * count + barGap * (count - 1).coerceAtLeast(0)) + verticalPadding * 2 + xLabelHeight
    
    // Both children fill this fixed height, so the label canvas and the bar canvas get the same
    // height and the same top edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(minBodyH),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左侧：行业名称标签列（固定宽度，贴左，填满列高以与条形对齐）
        IndustryLabelColumn(
            industryData = industryData,
            modifier = Modifier
                .width(66.dp)
                .fillMaxHeight()
        )

        // 右侧：只画条形图，占据剩余宽度
        Box(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            EmploymentIndustryChartOnlyBars(
                industryData = industryData,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/** 行业名称标签列：标签右对齐并与对应条形垂直居中，超出宽度时截断加 "..." */
@Composable
fun IndustryLabelColumn(
    industryData: List<IndustryEmploymentData>,
    modifier: Modifier = Modifier
) {
    // The measurer is remembered across recompositions; every label is measured with it inside the
    // draw pass.
    val textMeasurer = rememberTextMeasurer()
    val labelTextStyle = TextStyle(
        color = Color(0xFF999999),
        fontSize = 12.sp
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val canvasHeight = size.height
            val canvasWidth = size.width
            val count = industryData.size
            val barThickness = 21.dp.toPx()
            val barGap = 11.dp.toPx()
            val totalBarHeight = barThickness * count + (count - 1).coerceAtLeast(0) * barGap
            // This uses the same 5dp top offset as the bar canvas, so each label lines up with
            // its bar whenever both columns have the same height.
            val startY = 5.dp.toPx()
            // Label i is centred on y = 5dp + 10.5dp + i × 32dp, the same centre as bar i in the
            // bar canvas.
            val barCenterYFirst = startY + barThickness / 2
            val barSpacing = barThickness + barGap
            val paddingRight = 10.dp.toPx()
            val availableWidth = canvasWidth - paddingRight
            val ellipsis = "..."

            industryData.forEachIndexed { index, data ->
                val barCenterY = barCenterYFirst + index * barSpacing
                var displayName = data.industryName
                var measured = textMeasurer.measure(displayName, labelTextStyle)
                // Truncation removes one trailing character at a time and measures the shorter
                // name with "..." appended, stopping at the first length that fits; this costs one
                // measurement per removed character.
                if (measured.size.width > availableWidth) {
                    while (displayName.length > 0) {
                        displayName = displayName.dropLast(1)
                        // If every character is removed without a fit, the loop ends with an empty
                        // name and nothing visible is drawn for that row.
                        if (displayName.isEmpty()) break
                        measured = textMeasurer.measure(displayName + ellipsis, labelTextStyle)
                        if (measured.size.width <= availableWidth) {
                            displayName += ellipsis
                            measured = textMeasurer.measure(displayName, labelTextStyle)
                            break
                        }
                    }
                    // Measures the final name again however the loop ended, so measured matches
                    // displayName when it is drawn.
                    measured = textMeasurer.measure(displayName, labelTextStyle)
                }
                // Puts the text's right edge at canvasWidth - 10dp; text wider than that is moved
                // to x = 0 instead.
                val textX = (canvasWidth - measured.size.width - paddingRight).coerceAtLeast(0f)
                val textY = barCenterY - measured.size.height / 2
                // A label that would still cross the right edge after the left clamp is skipped
                // rather than clipped.
                if (textX >= 0f && textX + measured.size.width <= canvasWidth) {
                    drawText(
                        measured,
                        topLeft = Offset(textX, textY)
                    )
                }
            }
        }
    }
}

/** 仅条形图（无行业名称标签），点击条形时提示行业名称与占比。 */
@Composable
fun EmploymentIndustryChartOnlyBars(
    industryData: List<IndustryEmploymentData>,
    modifier: Modifier = Modifier
) {
    // 计算最大百分比：最大值按 10 取整后加 10（如55%->60%, 60%->70%, 61%->70%）
    val maxValue = industryData.maxOfOrNull { it.percentage } ?: 60f
    // An empty list falls back to 60, which this step turns into 70, the same as a largest share
    // of exactly 60.
    val maxRounded = ((maxValue / 10).toInt() + 1) * 10
    // The floor stops small data from filling the width: a largest share of 18 rounds to 20 and is
    // raised to 60, so that bar spans 30% of the canvas.
    val maxPercentage = maxRounded.toFloat().coerceAtLeast(60f) // 至少60
    
    // 创建文本测量器
    val textMeasurer = rememberTextMeasurer()
    
    val barColor = Color(0xFF12D9D0)
    val gridColor = Color(0xFFDADFE8)
    val axisLineColor = Color(0xFF333333)
    val labelTextColor = Color(0xFF999999)
    val density = LocalDensity.current
    
    // Last canvas size, kept in state so the tap handler, which runs outside the draw pass, can
    // rebuild the same bar rectangles.
    var canvasWidthState by remember { mutableStateOf(IntSize.Zero) }
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { canvasWidthState = it }
                .pointerInput(industryData, maxPercentage, canvasWidthState.width, canvasWidthState.height) {
                    detectTapGestures { tapOffset ->
                        if (canvasWidthState.width > 0 && canvasWidthState.height > 0) {
                            val canvasHeight = canvasWidthState.height.toFloat()
                            val canvasWidth = canvasWidthState.width.toFloat()
                            val yAxisMax = maxPercentage.toFloat()
                            val barThickness = 21.dp.toPx()
                            val barGap = 11.dp.toPx()
                            val barCount = industryData.size
                            val totalBarHeight = barThickness * barCount + (barCount - 1).coerceAtLeast(0) * barGap
                            val startY = 5.dp.toPx()
                            val barSpacing = barThickness + barGap
                            // Same scale and 5dp start as the drawing code below; the two must
                            // change together or taps will not match the bars on screen.
                            val xScale = canvasWidth / yAxisMax
                            industryData.forEachIndexed { index, data ->
                                val barY = startY + index * barSpacing
                                val barWidth = (data.percentage * xScale).coerceAtMost(canvasWidth)
                                // The hit area is the drawn rectangle from the axis at x = 0 to
                                // the bar's end; a tap past a short bar or in the 11dp gap finds
                                // nothing.
                                if (tapOffset.x >= 0 && tapOffset.x <= barWidth &&
                                    tapOffset.y >= barY && tapOffset.y <= barY + barThickness
                                ) {
                                    showToast("${data.industryName}\n${data.percentage.toInt()}%")
                                    // Leaves the tap callback at the first matching bar, so one
                                    // tap shows at most one toast.
                                    return@detectTapGestures
                                }
                            }
                        }
                    }
                }
        ) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        
        // 布局常量
        val barThickness = 21.dp.toPx() // 条形厚度
        val barGap = 11.dp.toPx()    // 条形间距
        val barCount = industryData.size
        val totalBarHeight = barThickness * barCount + (barCount - 1) * barGap
        // Bars start below the 5dp top padding; the space under them holds the X axis labels.
        val paddingVertical = 5.dp.toPx()
        
        val barSpacing = barThickness + barGap
        
        val yAxisMax = maxPercentage.toFloat()
        // One grid step per 10%: a 60 maximum gives 6, so lines are drawn at 0, 10, …, 60, the
        // last on the right edge.
        val xGridCount = (yAxisMax / 10).toInt()
        // Pixels per percentage point: a 300px canvas with a 60 maximum gives 5px per point, so a
        // 55% bar is 275px wide.
        val xScale = canvasWidth / yAxisMax
        // Works out to 0, so the grid lines and the axis start at the canvas top.
        val barChartTopY = paddingVertical - 5.dp.toPx()
        // 5dp below the last bar; for six bars 5 + 5 × 32 + 21 + 5 = 191dp, which is the wrapper's
        // height minus its label area.
        val barChartBottomY = paddingVertical + (barCount - 1) * barSpacing + barThickness + 5.dp.toPx()
        
        // 绘制网格线（每 10% 一条竖直虚线，限制在画布宽度内）
        val gridDash = PathEffect.dashPathEffect(floatArrayOf(8f, 6f), 0f)
        val gridStrokeWidth = 0.6f.dp.toPx()
        for (i in 0..xGridCount) {
            val x = i * 10f * xScale
            val xClamped = x.coerceIn(0f, canvasWidth)
            // 网格线只在绘图区域内，从 barChartTopY 到 barChartBottomY，不超出左边界
            drawLine(
                color = gridColor,
                start = Offset(xClamped, barChartTopY),
                end = Offset(xClamped, barChartBottomY),
                strokeWidth = gridStrokeWidth,
                pathEffect = gridDash
            )
        }
        
        // Y轴（分类轴，左侧）- 与网格线同一高度范围
        drawLine(
            color = axisLineColor,
            start = Offset(0f, barChartTopY),
            end = Offset(0f, barChartBottomY),
            strokeWidth = 1f
        )
        
        // 绘制条形图（纯色填充），条形从数据左对准 y 轴（x=0），不超出；条形在网格线内、x 轴上方
        industryData.forEachIndexed { index, data ->
            val barY = paddingVertical + index * barSpacing
            // 限制条形宽度不超过画布宽度，避免超出画布右侧
            val barWidth = (data.percentage * xScale).coerceAtMost(canvasWidth)
            
            drawRect(
                color = barColor,
                topLeft = Offset(0f, barY),
                size = Size(barWidth, barThickness)
            )
        }
        
        // X 轴数值标签的文本样式
        val xAxisTextStyle = TextStyle(
            color = labelTextColor,
            fontSize = 12.sp
        )

        // X 轴刻度标签位于条形区域下方 10dp
        val labelY = barChartBottomY + 10.dp.toPx()
        
        // 绘制 X 轴刻度值（0开始，测量实际文本高度与宽度，确保完全在可视区域内；每个标签单独边界保护，与行业名层逻辑一致）
        for (i in 0..xGridCount) {
            val percentage = i * 10
            // Tick i sits on the same x as grid line i; its label is centred there when it fits.
            val desiredX = (i * 10f * xScale).coerceIn(0f, canvasWidth)
            val measured = textMeasurer.measure(text = "${percentage}%", style = xAxisTextStyle)
            val textWidth = measured.size.width.toFloat()
            val textHeight = measured.size.height.toFloat()
            val halfW = (measured.size.width / 2).toFloat()
            // The 0% label, centred on x = 0, is moved to start at the left edge, and a label
            // running past the right edge is right-aligned to it, as with the last tick at the
            // full width.
            val textLeft = (desiredX - halfW).let { left ->
                when {
                    left < 0f -> 0f
                    desiredX + halfW > canvasWidth -> (canvasWidth - textWidth).coerceAtLeast(0f)
                    else -> left
                }
            }.coerceIn(0f, (canvasWidth - textWidth).coerceAtLeast(0f))
            // If the measured text is taller than the room left below the bars, its top is pulled
            // up so the text ends at the canvas bottom instead of being skipped.
            val textTop = labelY.coerceAtMost(canvasHeight - textHeight)
            // 单标签边界保护：任一边越界则跳过，不报错
            if (textTop < 0f || textTop + textHeight > canvasHeight ||
                textLeft < 0f || textLeft + textWidth > canvasWidth
            ) continue
            drawText(
                textLayoutResult = measured,
                topLeft = Offset(textLeft, textTop)
            )
        }
        }
    }
}

/**
 * Six sample shares peaking at 55, which rounds to a 60 axis with ticks every 10%.
 */
@Composable
fun EmploymentIndustryChartPreview() {
    // 示例数据（梯度值：55, 48, 35, 30, 25, 18）
    val industryData = listOf(
        IndustryEmploymentData("教育/培训/教育/培训", 55f),
        IndustryEmploymentData("建筑/房地产/建筑/房地产", 48f),
        IndustryEmploymentData("生产/营运", 35f),
        IndustryEmploymentData("会计/金融", 30f),
        IndustryEmploymentData("销售/客服", 25f),
        IndustryEmploymentData("生物/制药", 18f)
    )
    
    Column(
        modifier = Modifier.padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EmploymentIndustryChartWithLabels(
            industryData = industryData,
            modifier = Modifier.height(200.dp)
        )
    }
}
