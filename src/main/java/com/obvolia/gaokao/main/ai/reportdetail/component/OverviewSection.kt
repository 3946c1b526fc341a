/*
 * Renders an overview card with a title, two equal-width tab buttons and, below them, either a
 * ring chart of three counts or a bar chart of per-region counts. The only state is the selected
 * tab index held in OverviewSection; tapping a tab changes it, and the resulting recomposition
 * swaps which chart is shown. The ring chart turns each count into a share of 360 degrees and
 * draws the arcs in sequence. The bar chart works out a rounded vertical scale from the largest
 * region count. It then draws axes, dashed grid lines, bars and value labels on one canvas, and
 * province names on a second canvas laid over its bottom strip.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.RegionListItem
import com.obvolia.gaokao.R
import kotlin.math.ceil

/**
 * 志愿表总览
 * Tab: 志愿数量（环形图+图例） | 地域情况（柱状图）
 */
@Composable
fun OverviewSection(
    rushCount: Int,
    steadyCount: Int,
    safeCount: Int,
    regions: List<RegionListItem>,
    titleIcon: Int
) {
    // Tab index: 0 shows the count ring chart and 1 shows the region bar chart. It is held with
    // remember, so it starts at 0 whenever this composable enters the composition.
    var selectedTab by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        SectionTitle(index = titleIcon, title = "志愿表总览")

        Spacer(modifier = Modifier.height(16.dp))

        // Tab 切换
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both tabs take weight 1f, so they split the row width equally after the 12dp
            // spacing.
            OverviewTabItem(
                iconRes = R.mipmap.ic_vounteer_overview,
                label = "志愿数量",
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                modifier = Modifier.weight(1f)
            )
            OverviewTabItem(
                iconRes = R.mipmap.ic_volunteer_area,
                label = "地域情况",
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                modifier = Modifier.weight(1f)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Only the values 0 and 1 are handled. Any other index renders nothing below the tabs.
        when (selectedTab) {
            0 -> VolunteerCountChart(rushCount, steadyCount, safeCount)
            1 -> RegionDistributionChart(regions)
        }
    }
}

@Composable
private fun OverviewTabItem(
    iconRes: Int,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Passing this source with a null indication keeps the tab clickable but draws no ripple or
    // press highlight; the selected state is shown only by the border and text styling.
    val interactionSource = remember { MutableInteractionSource() }
    // The selected tab gets a 2dp blue border and the unselected tab a 0.5dp grey one. The fixed
    // 40dp height keeps both tabs the same size whatever their border.
    Row(
        modifier = modifier
            .height(40.dp)
            .border(
                width = if (selected) 2.dp else 0.5.dp,
                color = if (selected) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                shape = RoundedCornerShape(2.dp)
            )
            .clickable(interactionSource = interactionSource, indication = null) { onClick() }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(iconRes), label, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = label,
            color = if (selected) Color(0xFF0F172B) else Color(0xFF62748E),
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }
}

// ============================================================
// 志愿数量环形图
// ============================================================

@Composable
private fun VolunteerCountChart(rushCount: Int, steadyCount: Int, safeCount: Int) {
    // When all three counts are zero, the function returns before composing anything, so the tab
    // area below the tabs stays empty and shows neither ring nor legend.
    val total = rushCount + steadyCount + safeCount
    if (total == 0) return

    // Float division gives each count's share of the whole. For example, 10, 25 and 10 give a
    // total of 45 and ratios of about 0.222, 0.556 and 0.222.
    val rushRatio = rushCount.toFloat() / total
    val steadyRatio = steadyCount.toFloat() / total
    val safeRatio = safeCount.toFloat() / total

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 环形图
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The ring is drawn as stroked arcs inside a 128dp square. The stroke is centred on
            // the arc path, so the 24dp width extends half inside and half outside that path.
            Canvas(modifier = Modifier.size(128.dp)) {
                val ringWidth = 24.dp.toPx()
                // -90 degrees points to twelve o'clock, and Compose sweeps arcs clockwise, so the
                // segments follow one another clockwise from the top.
                var startAngle = -90f

                // 可冲击
                if (rushRatio > 0f) {
                    // With the sample counts this sweep is 0.222 × 360 ≈ 80 degrees. The steady
                    // arc then starts at -10 degrees and sweeps about 200 degrees, and the safe
                    // arc starts at 190 degrees and sweeps about 80 degrees, closing the circle.
                    val sweep = rushRatio * 360f
                    drawArc(
                        color = Color(0xFFFFE2E2),
                        startAngle = startAngle,
                        sweepAngle = sweep,
                        useCenter = false,
                        style = Stroke(width = ringWidth)
                    )
                    // Advancing startAngle by the sweep makes the next segment begin exactly where
                    // this one ended. A zero-ratio segment is skipped and does not move the angle.
                    startAngle += sweep
                }

                // 较稳妥
                if (steadyRatio > 0f) {
                    val sweep = steadyRatio * 360f
                    drawArc(
                        color = Color(0xFF155DFC),
                        startAngle = startAngle,
                        sweepAngle = sweep,
                        useCenter = false,
                        style = Stroke(width = ringWidth)
                    )
                    startAngle += sweep
                }

                // 可保底
                if (safeRatio > 0f) {
                    val sweep = safeRatio * 360f
                    drawArc(
                        color = Color(0xFFD0FAE5),
                        startAngle = startAngle,
                        sweepAngle = sweep,
                        useCenter = false,
                        style = Stroke(width = ringWidth)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // 图例
        Column(
            modifier = Modifier
                .wrapContentSize()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The legend shows the raw counts rather than percentages, in the same rush, steady,
            // safe order as the arcs.
            LegendItem(color = Color(0xFFFF6467), label = "可冲击", count = rushCount)
            LegendItem(color = Color(0xFF155DFC), label = "较稳妥", count = steadyCount)
            LegendItem(color = Color(0xFF00D492), label = "可保底", count = safeCount)
        }
    }
}

/**
 * Draws a legend row as a 10dp square colour swatch, then the count, then the label, with 10dp
 * gaps between them.
 */
@Composable
private fun LegendItem(color: Color, label: String, count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(color)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = count.toString(),
            color = Color(0xFF62748E),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = label,
            color = Color(0xFF62748E),
            fontSize = 12.sp
        )
    }
}

// ============================================================
// 地域分布柱状图（薄柱，虚线网格）
// ============================================================

@Composable
private fun RegionDistributionChart(regions: List<RegionListItem>) {
    // With no regions the chart shows a 200dp-high placeholder text and returns. This also keeps
    // the later divisions by regions.size away from zero.
    if (regions.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "暂无数据", color = Color(0xFF94A3B8), fontSize = 14.sp)
        }
        return
    }

    Column {
        Text(
            text = "单位：个",
            color = Color(0xFF94A3B8),
            fontSize = 12.sp
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(10.dp))

        val barColor = Color(0xFF155DFC)
        val gridColor = Color(0xFFCAD5E2)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 网格线 + 柱状
            Canvas(modifier = Modifier.fillMaxSize()) {
                // These paddings define the plot rectangle inside the 200dp canvas. paddingBottom
                // is 27dp so that the x-axis sits just above the separate 27dp label canvas drawn
                // at the bottom of the Box.
                val paddingLeft = 16.dp.toPx()
                val paddingRight = 16.dp.toPx()
                val paddingTop = 10.dp.toPx()
                val paddingBottom = 27.dp.toPx()
                val chartW = size.width - paddingLeft - paddingRight
                val chartH = size.height - paddingTop - paddingBottom
                // A null count is treated as 0. The list is non-empty here, so maxOfOrNull always
                // yields a value and the 1f fallback is not reached.
                val maxCount = regions.maxOfOrNull { it.count ?: 0 }?.toFloat() ?: 1f
                // 预留约 10% 顶部留白，避免顶格
                val rawMax = if (maxCount == 0f) maxCount + 1f else ceil(maxCount * 1.1f).coerceAtLeast(maxCount + 1f)
                // 网格步长：按 8 等分后取整
                val rawStep = rawMax / 8f
                // The raw step is rounded up to a tidy value based on its size: tenths up to 1,
                // whole numbers up to 5, multiples of 5 up to 10, multiples of 10 up to 50, and
                // multiples of 50 above that. For example, a rawMax of 16 gives a rawStep of 2,
                // which rounds to a step of 2.
                val minStep = when {
                    rawStep <= 1f -> ceil(rawStep * 10f) / 10f
                    rawStep <= 5f -> ceil(rawStep).toFloat()
                    rawStep <= 10f -> ceil(rawStep / 5f) * 5f
                    rawStep <= 50f -> ceil(rawStep / 10f) * 10f
                    else -> ceil(rawStep / 50f) * 50f
                }
                // step 永远非 0，防除零 / 生成 Infinity 坐标
                val safeStep = maxOf(minStep, 1f)
                // The number of grid intervals is clamped to between 5 and 9. For a largest count
                // of 1, rawMax is 2 and the step is 1, so ceil gives 2, which is raised to 5.
                // maxGrid then becomes 5, so the axis runs from 0 to 5 instead of 0 to 2.
                val gridCount = ceil(rawMax / safeStep).toInt().coerceIn(5, 9)
                // maxGrid is the value at the top of the plot. Bar heights and the y-labels are
                // both scaled against it. With a largest count of 14, rawMax is 16, the step is 2
                // and the grid count is 8, so maxGrid is 16.
                val maxGrid = maxOf(gridCount * safeStep, rawMax)

                val barWidth = 8.dp.toPx()
                // The plot width is divided into one equal slot per region. Each bar is centred in
                // its slot at gap × (i + 0.5).
                val gap = chartW / regions.size
                val dashEffect = PathEffect.dashPathEffect(floatArrayOf(2.dp.toPx(), 4.dp.toPx()), 0f)

                // ---- Y 轴线（左侧，顶部向上延伸 5dp）----
                val yAxisStart = -5.dp.toPx()
                drawLine(
                    color = gridColor,
                    start = Offset(paddingLeft, paddingTop + yAxisStart),
                    end = Offset(paddingLeft, size.height - paddingBottom),
                    strokeWidth = 0.5.dp.toPx()
                )

                // ---- X 轴线（底部）----
                drawLine(
                    color = gridColor,
                    start = Offset(paddingLeft, size.height - paddingBottom),
                    end = Offset(size.width - paddingRight, size.height - paddingBottom),
                    strokeWidth = 0.5.dp.toPx()
                )

                // ---- 水平虚线网格 ----
                val yLabelPaint = Paint().apply {
                    // android.graphics.Paint takes a packed ARGB Int, so the Long colour literal
                    // is converted with toInt().
                    color = 0xFF64748B.toInt()
                    textSize = 10.sp.toPx()
                    textAlign = Paint.Align.RIGHT
                    isAntiAlias = true
                }

                // There is one grid line per step plus the zero line. For maxGrid 16 and step 2
                // this gives 9 lines, labelled 16, 14, … down to 0 from top to bottom.
                val gridSteps = ceil(maxGrid / safeStep).toInt() + 1
                // Using maxOf with 1 keeps the divisor at least 1 when there is only a single grid
                // line.
                val denom = maxOf(gridSteps - 1, 1)
                for (i in 0 until gridSteps) {
                    // Lines are spaced evenly from the top of the plot (i = 0) down to the
                    // baseline (i = denom), so line i sits at a fraction i / denom of chartH.
                    val y = paddingTop + chartH * i / denom
                    drawLine(
                        color = gridColor,
                        start = Offset(paddingLeft, y),
                        end = Offset(size.width - paddingRight, y),
                        strokeWidth = 0.5.dp.toPx(),
                        pathEffect = dashEffect
                    )
                    // Labels count down from maxGrid by the step. toInt() drops any fraction, so a
                    // step below 1 would not show decimals, although safeStep is at least 1 here.
                    val labelValue = ((maxGrid - i * safeStep).toInt()).toString()
                    // Compose DrawScope has no text call in this code, so text is drawn through
                    // the native canvas. The labels are right-aligned 8dp left of the y-axis, with
                    // the baseline 4dp below the grid line to roughly centre them vertically.
                    drawContext.canvas.nativeCanvas.drawText(
                        labelValue,
                        paddingLeft - 8.dp.toPx(),
                        y + 4.dp.toPx(),
                        yLabelPaint
                    )
                }

                // ---- 绘制柱状 ----
                for (i in regions.indices) {
                    val region = regions[i]
                    val count = (region.count ?: 0).toFloat()
                    // A bar's height is its count's share of maxGrid. For example, a count of 14
                    // against a maxGrid of 16 fills 0.875 of chartH.
                    val barH = count / maxGrid * chartH
                    val barX = paddingLeft + gap * (i + 0.5f)
                    // Bars grow upward from the baseline at paddingTop + chartH. A count of 0
                    // gives zero height, leaving only the pale extension below the axis.
                    val barTop = paddingTop + chartH - barH
                    // 柱状底部略延伸于 X 轴之下
                    val barExtend = 2.dp.toPx()

                    // 底部扩展（浅色）
                    drawRect(
                        color = barColor.copy(alpha = 0.2f),
                        topLeft = Offset(barX - barWidth / 2f, barTop + barH),
                        size = Size(barWidth, barExtend)
                    )

                    // 柱状
                    drawRect(
                        color = barColor,
                        topLeft = Offset(barX - barWidth / 2f, barTop),
                        size = Size(barWidth, barH)
                    )
                }

                // ---- 数值标签 ----
                val valuePaint = Paint().apply {
                    color = 0xFF155DFC.toInt()
                    textSize = 10.sp.toPx()
                    textAlign = Paint.Align.CENTER
                    isAntiAlias = true
                }
                for (i in regions.indices) {
                    val region = regions[i]
                    val count = region.count ?: 0
                    val barH = count.toFloat() / maxGrid * chartH
                    val centerX = paddingLeft + gap * (i + 0.5f)
                    // The label baseline sits 4dp above the bar top. It is recomputed from the
                    // same formula as the bar so the two stay aligned.
                    val textY = paddingTop + chartH - barH - 4.dp.toPx()
                    drawContext.canvas.nativeCanvas.drawText(
                        "$count",
                        centerX,
                        textY,
                        valuePaint
                    )
                }
            }

            // ---- X 轴标签（底部对齐，省份名称）----
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(27.dp)
                    .align(Alignment.BottomCenter)
            ) {
                val xLabelPaint = Paint().apply {
                    color = 0xFF64748B.toInt()
                    textSize = 10.sp.toPx()
                    textAlign = Paint.Align.CENTER
                    isAntiAlias = true
                }
                // The same horizontal paddings and slot width as the main canvas keep each
                // province name centred under its bar. Both canvases fill the Box width.
                val paddingLeft = 16.dp.toPx()
                val paddingRight = 16.dp.toPx()
                val gap = (size.width - paddingLeft - paddingRight) / regions.size
                for (i in regions.indices) {
                    val region = regions[i]
                    val centerX = paddingLeft + gap * (i + 0.5f)
                    // A null province is drawn as an empty string. The text baseline is 18dp down
                    // within the 27dp strip.
                    drawContext.canvas.nativeCanvas.drawText(
                        region.province ?: "",
                        centerX,
                        18.dp.toPx(),
                        xLabelPaint
                    )
                }
            }
        }
    }
}

// ============================================================
// 预览
// ============================================================

@Preview(showBackground = true)
@Composable
private fun OverviewSectionVolunteerCountPreview() {
    // Renders the whole section with the first tab selected, so this preview shows the ring chart
    // and legend.
    OverviewSection(
        rushCount = 10,
        steadyCount = 25,
        safeCount = 10,
        regions = listOf(
            RegionListItem(province = "北京", count = 14),
            RegionListItem(province = "上海", count = 12),
            RegionListItem(province = "江苏", count = 5),
            RegionListItem(province = "浙江", count = 4),
            RegionListItem(province = "湖北", count = 4),
            RegionListItem(province = "广东", count = 4),
            RegionListItem(province = "四川", count = 4),
        ),
        titleIcon = 1
    )
}

/**
 * The tab index lives inside OverviewSection and starts at 0, so this preview builds the layout by
 * hand to show the region chart in a static preview. It uses a single full-width tab marked as
 * selected.
 */
@Preview(showBackground = true)
@Composable
private fun OverviewSectionRegionDistributionPreview() {
    // 直接渲染区域分布 Tab 内容
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        SectionTitle(index = 1, title = "志愿表总览")
        Spacer(modifier = Modifier.height(16.dp))
        // 地域情况 Tab 已选中
        OverviewTabItem(
            iconRes = R.mipmap.ic_volunteer_area,
            label = "地域情况",
            selected = true,
            onClick = {},
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(20.dp))
        // These sample counts give a largest value of 14. That yields a 0-to-16 axis with a step
        // of 2, as traced in the comments above.
        RegionDistributionChart(
            listOf(
                RegionListItem(province = "北京", count = 14),
                RegionListItem(province = "上海", count = 12),
                RegionListItem(province = "江苏", count = 5),
                RegionListItem(province = "浙江", count = 4),
                RegionListItem(province = "湖北", count = 4),
                RegionListItem(province = "广东", count = 4),
                RegionListItem(province = "四川", count = 4),
            )
        )
    }
}
