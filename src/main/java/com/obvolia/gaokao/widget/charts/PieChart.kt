/*
 * Draws an interactive pie chart whose slices are proportional to each item's value, starting at
 * the top and running clockwise. Each item gets a name and label placed outside its slice. Total,
 * sweep and start angles are computed once per data list and shared by the tap hit-test, the
 * Canvas drawing and the label placement, so all three agree on slice boundaries. Tapping a slice
 * stores its index in remembered state, which enlarges that slice and bolds its label on the next
 * recomposition. EmploymentPieChart forwards to PieChart with smaller defaults, and the previews
 * render both with five sample items.
 */
package com.obvolia.gaokao.widget.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

// ── 颜色配置 ──────────────────────────────────────────────────────────────
private val pieColors = listOf(
    Color(0xFF3A86FF),
    Color(0xFF48CAE4),
    Color(0xFF90E0EF),
    Color(0xFFFDBA74),
    Color(0xFF3A86FF),
    Color(0xFF48CAE4),
    Color(0xFF90E0EF),
    Color(0xFFFDBA74),
    Color(0xFF3A86FF),
    Color(0xFF48CAE4)
)
/**
 * 通用饼图组件
 */
@Composable
fun PieChart(
    data: List<PieChartData>,
    modifier: Modifier = Modifier,
    radius: Dp = 150.dp,
    selectedSize: Dp = 10.dp,
    strokeWidth: Dp = 3.dp,
    normalFontSize: TextUnit = 12.sp,
    selectedFontSize: TextUnit = 12.sp,
) {
    // ── 选中状态 ──────────────────────────────────────────────────────────
    var selectedIndex by remember { mutableStateOf(-1) }

    // ── 总值与角度预计算 ──────────────────────────────────────────────────
    val total = remember(data) { data.sumOf { it.value.toDouble() }.toFloat() }
    // When the total is zero or negative, the list is empty, so no slices, labels or hits exist.
    val sweepAngles = remember(data, total) {
        if (total > 0f) data.map { it.value / total * 360f } else emptyList()
    }
    // Each start is the running sum of the earlier sweeps from -90°, which is twelve o'clock in
    // Compose's clockwise, y-down angles. With the preview data (sum 100) the starts are -90,
    // 12.6, 102.6, 174.6 and 228.6, and the last slice ends at 270.
    val startAngles = remember(sweepAngles) {
        var current = -90f
        sweepAngles.map { sweep ->
            val start = current
            current += sweep
            start
        }
    }

    // ── 工具函数 ──────────────────────────────────────────────────────────
    val density = LocalDensity.current
    // radius is halved here, so it acts as the pie's diameter; a 150.dp radius at density 2 gives
    // 300px / 2 = 150px.
    val normalRadius = with(density) { radius.toPx() } / 2f   // 饼图主体半径（px）
    val selRadius = with(density) { selectedSize.toPx() }      // 选中时额外扩展量（px）
    val strokePx = with(density) { strokeWidth.toPx() }

    // Returns the index of the slice under the touch point, or -1 when the touch is outside the
    // enlarged pie or hits no slice.
    fun findSelectedIndex(touchX: Float, touchY: Float, cx: Float, cy: Float): Int {
        val dx = touchX - cx
        val dy = touchY - cy
        val distance = sqrt(dx * dx + dy * dy)
        // The hit circle uses the enlarged radius for every slice, so taps just outside an
        // unselected slice can still select it.
        if (distance > normalRadius + selRadius) return -1

        // atan2 returns (-180, 180]. Shifting values below -90 by 360 maps them into [-90, 270),
        // the same range the start angles cover. For example, a tap up and to the left gives -135,
        // which becomes 225.
        var angle = atan2(dy, dx) * (180 / PI)
        if (angle < -90.0) angle += 360.0

        startAngles.forEachIndexed { idx, start ->
            val end = start + sweepAngles[idx]
            if (angle >= start && angle < end) return idx
        }
        return -1
    }

    // ── 容器 ──────────────────────────────────────────────────────────────
    val containerSize = radius + selectedSize * 2

    Box(
        modifier = modifier
            .size(containerSize)
            .pointerInput(data) {
                detectTapGestures { offset ->
                    val cx = normalRadius + selRadius
                    val cy = normalRadius + selRadius
                    val idx = findSelectedIndex(offset.x, offset.y, cx, cy)
                    // 点击区域外或未命中扇区时不改变选中状态
                    if (idx != -1) {
                        // Tapping the already selected slice clears the selection; tapping another
                        // slice moves it.
                        selectedIndex = if (selectedIndex == idx) -1 else idx
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // ── 饼图 Canvas ──────────────────────────────────────────────────
        Canvas(modifier = Modifier.fillMaxSize()) {
            val centerX = normalRadius + selRadius
            val centerY = normalRadius + selRadius

            sweepAngles.forEachIndexed { i, _ ->
                val sweep = sweepAngles[i]
                val start = startAngles[i]
                val isSelected = selectedIndex == i
                // Only the selected slice is drawn with the extra radius; the others keep the base
                // radius.
                val drawRadius = if (isSelected) normalRadius + selRadius else normalRadius

                drawArc(
                    color = pieColors[i % pieColors.size],
                    startAngle = start,
                    sweepAngle = sweep,
                    useCenter = true,
                    topLeft = Offset(centerX - drawRadius, centerY - drawRadius),
                    size = Size(drawRadius * 2, drawRadius * 2)
                )

                // A white outline with the same geometry as the fill draws the separator lines
                // between slices.
                drawArc(
                    color = Color.White,
                    startAngle = start,
                    sweepAngle = sweep,
                    useCenter = true,
                    topLeft = Offset(centerX - drawRadius, centerY - drawRadius),
                    size = Size(drawRadius * 2, drawRadius * 2),
                    style = androidx.compose.ui.graphics.drawscope.Stroke(width = strokePx)
                )
            }
        }

        // ── 文字标签 ──────────────────────────────────────────────────────
        data.take(sweepAngles.size).forEachIndexed { i, item ->
            val sweep = sweepAngles[i]
            val start = startAngles[i]
            val isSelected = selectedIndex == i
            val drawRadius = if (isSelected) normalRadius + selRadius else normalRadius

            val midAngle = start + sweep / 2f
            // Labels sit 30% beyond the slice edge. With a 150px radius the label radius is 195px,
            // so at density 2 a slice centred at 0° shifts its label 97.5dp to the right.
            val labelRadius = drawRadius * 1.3f
            val rad = midAngle * PI / 180
            // Both coordinates share this centre value because the drawing area is square.
            val centerPx = (normalRadius + selRadius).toDouble()
            val labelX = centerPx + cos(rad) * labelRadius
            val labelY = centerPx + sin(rad) * labelRadius

            val textColor = if (isSelected) Color(0xFF333333) else Color(0xFF999999)
            val textSize = if (isSelected) selectedFontSize else normalFontSize
            val fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal


            // The Box centres the fixed 100×45dp Column, so the offset moves it from the pie
            // centre. Converting pixels to dp divides by density.
            Column(
                modifier = Modifier
                    .offset(
                        x = ((labelX - centerPx) / density.density).toFloat().dp,
                        y = ((labelY - centerPx) / density.density).toFloat().dp
                    )
                    .size(100.dp, 45.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = item.name,
                    color = textColor,
                    fontSize = textSize,
                    fontWeight = fontWeight,
                    lineHeight = textSize,
                    maxLines = 1
                )
                Text(
                    text = item.label,
                    color = textColor,
                    fontSize = textSize,
                    fontWeight = fontWeight,
                    lineHeight = textSize,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * 饼图封装（简化 API）
 */
@Composable
fun EmploymentPieChart(
    data: List<PieChartData>,
    modifier: Modifier = Modifier,
    radius: Dp = 73.dp,
    selectedSize: Dp = 22.dp
    ) {
        // Only the radius and the selection growth are passed on; stroke width and font sizes keep
        // PieChart's defaults.
        PieChart(
            data = data,
            modifier = modifier,
            radius = radius,
            selectedSize = selectedSize,
        )
    }

/**
 * The sample values sum to 100, so each slice's share in degrees is the value × 3.6.
 */
val previewData = listOf(
    EmploymentData("销售人员", 28.5f, "28.5%"),
    EmploymentData("电子商务", 25f, "25%"),
    EmploymentData("建筑工程", 20f, "20%"),
    EmploymentData("电子/电器", 15f, "15%"),
    EmploymentData("其他", 11.5f, "11.5%"),
)

@Preview(showBackground = true)
@Composable
fun PreviewPieChart() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        contentAlignment = Alignment.Center
    ) {
        // A 200dp radius plus 2 × 22dp gives a 244dp square, which fits in the 250dp-tall box.
        PieChart(
            data = previewData,
            radius = 200.dp,
            selectedSize = 22.dp,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewEmploymentPieChart() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        contentAlignment = Alignment.Center
    ) {
        EmploymentPieChart(
            data = previewData,
            radius = 200.dp,
            selectedSize = 22.dp,
        )
    }
}
